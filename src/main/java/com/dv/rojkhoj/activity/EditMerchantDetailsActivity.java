/*
 * Edits a merchant's business profile and posts it to the server. onCreate fills the form from
 * intent extras, decodes an existing Base64 logo, and sets the image-or-text mode from the radio
 * group. A new logo goes from the gallery through CropperActivity and is kept as Base64 JPEG text
 * in sBusinessLogo. On save, formValidation copies every field into strings and blocks the save if
 * name, contact, latitude or longitude is missing. It then pads other empty fields with a single
 * space, and addMerchantDetails posts them through RequestHandler's Volley queue, closing the
 * screen on success.
 */
package com.dv.rojkhoj.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.common.Url;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so taps on the logo area and on the save button both
 * arrive in onClick and are told apart by comparing the view.
 */
public class EditMerchantDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity so the anonymous listeners and Volley callbacks can use it as their
     * Context for toasts, the dialog, shared preferences and the request queue.
     */
    Activity mActivity;

    EditText edtBusinessName, edtBusinessEmail, edtBusinessContactDetails, edtBusinessAlternateDetails,
            edtBusinessLocation, edtBusinessGoogleId, edtBusinessFacebookId, edtBusinessInstagramId, edtBusinessYoutubeId,
            edtBusinessWhatsappNumber, edtBusinessText;
    EditText edtWebsiteLink;
    EditText edtBusinessLocationLog, edtBusinessLocationLat;
    RelativeLayout chooseLogo;
    ImageView businessLogo;
    Button btnSaveMerchantDetails;
    /**
     * Filled from the form only in formValidation, and read later by getParams when Volley builds
     * the request body. sBusinessLogo starts as "0", meaning no logo. It is replaced by the server
     * logo in onCreate or a cropped image in onActivityResult.
     */
    String sBusinessName, sBusinessEmail, sBusinessAddress, sBusinessContactDetails,
            sBusinessAlternateDetails, sBusinessGoogleId, sBusinessFacebookId, sBusinessInstagramId,
            sBusinessYoutubeId, sBusinessWhatsAppNumber, sBusinessLogo = "0", sWebsite, sLat, sLog,
            sUserId, sBusinessText;
    ProgressDialog progressDialog;

    /**
     * Values as received, from intent extras in onCreate or from JSON in getMerchantData, and used
     * only to prefill. The on/off time and day values are stored here, but the save request sends
     * the literal "0" for those keys.
     */
    String sCompanyNameServer, sCompanyLogoServer, sCompanyAddressServer, sCompanyEmailServer, sCompanyContactServer,
            sCompanyAlternateServer, sCompanyWhatsappServer, sCompanyGoogleServer,
            sCompanyFacebookServer, sCompanyInstagramServer, sCompanyYoutubeServer, sCompanyWebsite,
            sCompanyLatServer, sCompanyLogServer, sCompanyOnTime, sCompanyOffTime,
            sCompanyOnDays, sBusinessTextServer;
    /**
     * getMerchantData writes the address here, while onCreate fills the location field from
     * sCompanyAddressServer.
     */
    String CompanyAddressServer;

    LinearLayout linearLayoutImageUpload, linearLayoutTextAdd;
    RadioGroup radioGroupSelectImageText;
    RadioButton radioButtonImage, radioButtonText;
    String[] saSelectedWeekDays;
    /**
     * sChooseImage is the incoming mode ("1" image, "0" text, anything else neither). sImageChoose
     * is the mode that gets posted. It starts at "-1" and is changed only by the radio group
     * listener.
     */
    String sChooseImage;
    String sImageChoose = "-1";

    /**
     * Request code for the gallery pick; the crop step that follows uses the literal code 101.
     */
    int IMAGE_PICKER_CODE = 152021;
    /**
     * Requested together once at startup with PERMISSION_CODE. No grant result is handled in this
     * class, so the picker opens whatever the user chose.
     */
    String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    int PERMISSION_CODE = 11;
    int PERMISSION_REQUEST_CODE = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_merchant_details);

        mActivity = this;

        // Locks the screen to portrait, so turning the device does not recreate the activity and
        // reset fields such as sBusinessLogo and sImageChoose.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        progressDialog = new ProgressDialog(mActivity);
        // Not cancelable, so it cannot be dismissed by the user while a request is in flight. Only
        // the response and error listeners close it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");

        // The stored user ID is sent as "userid" by both requests.
        sUserId = SharedPrefManager.getInstance(mActivity).getUserId();

        Bundle bundle = getIntent().getExtras();
        // Every extra key carries a "1" suffix. A launch without extras throws AssertionError
        // here, so the screen cannot open without the caller's data.
        if (bundle != null) {
            sCompanyNameServer = bundle.getString("sCompanyNameServer1");
            sCompanyLogoServer = bundle.getString("sCompanyLogoServer1");
            sCompanyAddressServer = bundle.getString("sCompanyAddressServer1");
            sCompanyEmailServer = bundle.getString("sCompanyEmailServer1");
            sCompanyContactServer = bundle.getString("sCompanyContactServer1");
            sCompanyAlternateServer = bundle.getString("sCompanyAlternateServer1");
            sCompanyWhatsappServer = bundle.getString("sCompanyWhatsappServer1");
            sCompanyGoogleServer = bundle.getString("sCompanyGoogleServer1");
            sCompanyFacebookServer = bundle.getString("sCompanyFacebookServer1");
            sCompanyInstagramServer = bundle.getString("sCompanyInstagramServer1");
            sCompanyYoutubeServer = bundle.getString("sCompanyYoutubeServer1");
            sCompanyWebsite = bundle.getString("sCompanyWebsite1");
            sChooseImage = bundle.getString("sChooseImage1");
            sCompanyOnTime = bundle.getString("sCompanyOnTime1");
            sCompanyOffTime = bundle.getString("sCompanyOffTime1");
            sCompanyOnDays = bundle.getString("sCompanyOnDays1");
            sBusinessTextServer = bundle.getString("sBusinessText1");
            sCompanyLatServer = bundle.getString("sCompanyLatServer1");
            sCompanyLogServer = bundle.getString("sCompanyLogServer1");
            CompanyAddressServer = bundle.getString("CompanyAddressServer1");
        } else {
            throw new AssertionError();
        }

        radioButtonImage = findViewById(R.id.radioButtonImage);
        radioButtonText = findViewById(R.id.radioButtonText);

        btnSaveMerchantDetails = findViewById(R.id.btnSaveMerchantDetails);

        btnSaveMerchantDetails.setOnClickListener(this);

        edtBusinessLocationLog = findViewById(R.id.edtBusinessLocationLog);
        edtBusinessLocationLat = findViewById(R.id.edtBusinessLocationLat);
        edtBusinessName = findViewById(R.id.edtBusinessName);
        edtBusinessEmail = findViewById(R.id.edtBusinessEmail);
        edtBusinessLocation = findViewById(R.id.edtBusinessLocation);
        edtBusinessContactDetails = findViewById(R.id.edtBusinessContactDetails);
        edtBusinessAlternateDetails = findViewById(R.id.edtBusinessAlternateDetails);
        edtBusinessGoogleId = findViewById(R.id.edtBusinessGoogleId);
        edtBusinessFacebookId = findViewById(R.id.edtBusinessFacebookId);
        edtBusinessInstagramId = findViewById(R.id.edtBusinessInstagramId);
        edtBusinessYoutubeId = findViewById(R.id.edtBusinessYoutubeId);
        edtBusinessWhatsappNumber = findViewById(R.id.edtBusinessWhatsappNumber);
        edtWebsiteLink = findViewById(R.id.edtWebsiteLink);
        businessLogo = findViewById(R.id.businessLogo);
        chooseLogo = findViewById(R.id.chooseLogo);
        chooseLogo.setOnClickListener(this);

        linearLayoutImageUpload = findViewById(R.id.linearLayoutImageUpload);
        linearLayoutTextAdd = findViewById(R.id.linearLayoutTextAdd);
        edtBusinessText = findViewById(R.id.edtBusinessText);

        radioGroupSelectImageText = findViewById(R.id.radioGroupSelectImageText);

        // Switching modes shows one panel and hides the other, and records "1" for image or "0"
        // for text in sImageChoose.
        radioGroupSelectImageText.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButtonImage:
                        linearLayoutTextAdd.setVisibility(View.GONE);
                        linearLayoutImageUpload.setVisibility(View.VISIBLE);
                        sImageChoose = "1";
                        break;

                    case R.id.radioButtonText:
                        linearLayoutTextAdd.setVisibility(View.VISIBLE);
                        linearLayoutImageUpload.setVisibility(View.GONE);
                        sImageChoose = "0";
                        break;
                }
            }
        });

        requestPermissions(permissions, PERMISSION_CODE);

        // An empty string means there is no stored logo. Otherwise the Base64 text is decoded for
        // the preview and copied into sBusinessLogo, so saving without picking a new image sends
        // the existing logo back.
        if (!sCompanyLogoServer.equals("")) {
            byte[] decodedString = Base64.decode(sCompanyLogoServer, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            businessLogo.setImageBitmap(decodedByte);
            sBusinessLogo = sCompanyLogoServer;

        }

        edtBusinessName.setText(sCompanyNameServer);
        edtBusinessEmail.setText(sCompanyEmailServer);
        edtBusinessLocation.setText(sCompanyAddressServer);
        edtBusinessContactDetails.setText(sCompanyContactServer);
        edtBusinessAlternateDetails.setText(sCompanyAlternateServer);
        edtBusinessGoogleId.setText(sCompanyGoogleServer);
        edtBusinessFacebookId.setText(sCompanyFacebookServer);
        edtBusinessInstagramId.setText(sCompanyInstagramServer);
        edtBusinessYoutubeId.setText(sCompanyYoutubeServer);
        edtBusinessWhatsappNumber.setText(sCompanyWhatsappServer);
        edtWebsiteLink.setText(sCompanyWebsite);
        edtBusinessText.setText(sBusinessTextServer);

        // A longitude of "0" is treated as no location, so both coordinate fields stay blank.
        // formValidation then stops the save with "Please Fill Business Latitude" until the user
        // enters them.
        if (!sCompanyLogServer.equals("0")) {
            edtBusinessLocationLog.setText(sCompanyLogServer);
            edtBusinessLocationLat.setText(sCompanyLatServer);
        }

        // With "1", checking the image button fires the listener, setting sImageChoose to "1".
        // With "0", it becomes "0". In any other case nothing is checked, both panels are hidden
        // and sImageChoose stays "-1".
        if (sChooseImage.equals("1")) {
            radioButtonImage.setChecked(true);
            radioButtonText.setChecked(false);
            linearLayoutTextAdd.setVisibility(View.GONE);
            linearLayoutImageUpload.setVisibility(View.VISIBLE);
        } else if (sChooseImage.equals("0")) {
            radioButtonImage.setChecked(false);
            radioButtonText.setChecked(true);
            linearLayoutTextAdd.setVisibility(View.VISIBLE);
            linearLayoutImageUpload.setVisibility(View.GONE);
        } else {
            radioButtonImage.setChecked(false);
            radioButtonText.setChecked(false);
            linearLayoutTextAdd.setVisibility(View.GONE);
            linearLayoutImageUpload.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // The gallery picker opens only on Android 10 (API 29) and later; on older versions a tap
        // on the logo area does nothing.
        if (view == chooseLogo) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imagePicker();
            }
        }
        if (view == btnSaveMerchantDetails) {
            formValidation();
        }
    }

    /**
     * Returns false at the first permission not granted, and true when all are granted or when the
     * context or array is null. For example, with CAMERA granted and READ_EXTERNAL_STORAGE denied,
     * it returns false on the second entry.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Picks one image from external MediaStore images; the chosen URI arrives in onActivityResult
     * under IMAGE_PICKER_CODE.
     */
    private void imagePicker() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, IMAGE_PICKER_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == IMAGE_PICKER_CODE) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                getRealPathFromURI(selectedImage);
                Intent intent1 = new Intent(mActivity, CropperActivity.class);
                intent1.putExtra("DATA", selectedImage.toString());
                startActivityForResult(intent1, 101);
            } else {
                Toast.makeText(mActivity, "Unable to Fetch Image From gallery. Try Again", Toast.LENGTH_SHORT).show();
            }
        }
        if (resultCode == RESULT_OK && requestCode == 101) {
            String sResultUri = data.getStringExtra("RESULT");
            if (sResultUri != null) {
                Uri resultUri = Uri.parse(sResultUri);
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, e.toString(), Toast.LENGTH_SHORT).show();
                }
                // The upload uses the re-encoded bitmap, while the preview is loaded from the
                // cropped URI. If loading fails, sBusinessLogo keeps its previous value.
                if (bitmap != null) sBusinessLogo = encodeImage(bitmap);
                businessLogo.setImageURI(resultUri);
            }
        }
    }

    /**
     * Reads the DATA column of the first row. When the resolver returns no cursor, no row or no
     * such column, it falls back to the URI's own path.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String filePath;
        // Asks only for the DATA column, with no selection or sort order.
        Cursor cursor = mActivity.getContentResolver().query(contentURI, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            filePath = contentURI.getPath();
        } else {
            boolean hasRow = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // For a content URI whose row has a DATA value, that stored path is returned. For a
            // URI the resolver cannot map, getPath of the URI itself is used.
            filePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : contentURI.getPath();
            cursor.close();
        }
        return filePath;
    }

    /**
     * Re-encodes at JPEG quality 100, whatever the source format. Base64.DEFAULT inserts line
     * breaks every 76 characters, so the string posted as "logo" is multi-line.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Required fields are checked in order (name, contact, latitude, longitude), and only the
     * first missing one is toasted. Email, address and the other fields are optional.
     */
    private void formValidation() {
        sBusinessName = edtBusinessName.getText().toString();
        sBusinessEmail = edtBusinessEmail.getText().toString();
        sBusinessAddress = edtBusinessLocation.getText().toString();
        sBusinessContactDetails = edtBusinessContactDetails.getText().toString();
        sBusinessAlternateDetails = edtBusinessAlternateDetails.getText().toString();
        sBusinessGoogleId = edtBusinessGoogleId.getText().toString();
        sBusinessFacebookId = edtBusinessFacebookId.getText().toString();
        sBusinessInstagramId = edtBusinessInstagramId.getText().toString();
        sBusinessYoutubeId = edtBusinessYoutubeId.getText().toString();
        sBusinessWhatsAppNumber = edtBusinessWhatsappNumber.getText().toString();
        sWebsite = edtWebsiteLink.getText().toString();
        sLat = edtBusinessLocationLat.getText().toString();
        sLog = edtBusinessLocationLog.getText().toString();
        sBusinessText = edtBusinessText.getText().toString();

        if (sBusinessName.isEmpty()) {
            Toast.makeText(mActivity, "Please Fill Business Name", Toast.LENGTH_SHORT).show();
        } else if (sBusinessContactDetails.isEmpty()) {
            Toast.makeText(mActivity, "Please Fill Business Contact Details", Toast.LENGTH_SHORT).show();
        } else if (sLat.isEmpty()) {
            Toast.makeText(mActivity, "Please Fill Business Latitude", Toast.LENGTH_SHORT).show();
        } else if (sLog.isEmpty()) {
            Toast.makeText(mActivity, "Please Fill Business Longitude", Toast.LENGTH_SHORT).show();
        } else {
            // Each empty optional field becomes a single space, so every key is posted with
            // non-empty text. For example, a blank website is sent as " ".
            if (sWebsite.isEmpty()) {
                sWebsite = " ";
            }

            // "0" means no logo was ever loaded or picked. Because the field itself is
            // overwritten, a later save in the same session sends " " again rather than "0".
            if (sBusinessLogo.equals("0")) {
                sBusinessLogo = " ";
            }

            if (sBusinessEmail.isEmpty()) {
                sBusinessEmail = " ";
            }

            if (sBusinessAddress.isEmpty()) {
                sBusinessAddress = " ";
            }

            if (sBusinessAlternateDetails.isEmpty()) {
                sBusinessAlternateDetails = " ";
            }

            if (sBusinessGoogleId.isEmpty()) {
                sBusinessGoogleId = " ";
            }

            if (sBusinessFacebookId.isEmpty()) {
                sBusinessFacebookId = " ";
            }

            if (sBusinessInstagramId.isEmpty()) {
                sBusinessInstagramId = " ";
            }

            if (sBusinessYoutubeId.isEmpty()) {
                sBusinessYoutubeId = " ";
            }

            if (sBusinessWhatsAppNumber.isEmpty()) {
                sBusinessWhatsAppNumber = " ";
            }

            // In image mode the typed text is replaced by a space. In text mode ("0") or with no
            // mode chosen ("-1"), the text is sent as typed. The logo is sent in every mode.
            if (sImageChoose.equals("1")) {
                sBusinessText = " ";
            }

            addMerchantDetails();
        }
    }

    private void addMerchantDetails() {

        // Shown before the request is queued, and closed by whichever listener runs.
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.addMerchantDetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            // The dialog is dismissed before parsing, so a malformed response
                            // still closes it. Such a response is toasted, and the screen stays
                            // open.
                            progressDialog.dismiss();

                            JSONObject jsonObject = new JSONObject(response);
                            String sMsg = jsonObject.getString("msg");
                            // A missing "msg" or "error" key throws JSONException, which lands in
                            // the catch below and is shown as a toast.
                            boolean error = jsonObject.getBoolean("error");
                            Log.e("serverMessage", sMsg);
                            if (error) {
                                Toast.makeText(mActivity, sMsg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mActivity, sMsg, Toast.LENGTH_SHORT).show();
                                // On success the screen closes without setting a result, so the
                                // caller gets no data back from it.
                                onBackPressed();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mActivity, e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures close the dialog and toast Volley's error text.
                        // The form stays filled, so the user can retry.
                        progressDialog.dismiss();
                        Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("company", sBusinessName);
                params.put("email", sBusinessEmail);
                params.put("address", sBusinessAddress);
                params.put("google", sBusinessGoogleId);
                params.put("contact", sBusinessContactDetails);
                params.put("alternate", sBusinessAlternateDetails);
                params.put("facebook", sBusinessFacebookId);
                params.put("instagram", sBusinessInstagramId);
                params.put("whatsapp", sBusinessWhatsAppNumber);
                params.put("youtube", sBusinessYoutubeId);
                params.put("logo", sBusinessLogo);
                params.put("website", sWebsite);
                params.put("userid", sUserId);
                params.put("ontime", "0");
                params.put("offtime", "0");
                params.put("ondays", "0");
                params.put("latitude", sLat);
                params.put("longitude", sLog);
                params.put("business_text", sBusinessText);
                params.put("image_choose", sImageChoose);
                return params;
            }
        };

        // Queued on the shared Volley queue from RequestHandler. Volley delivers the listeners on
        // the main thread, so they can touch views and show toasts directly.
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);

    }

    /**
     * Posts only the user ID and, on success, copies the record into the server-named fields. It
     * does not refresh the form. An error flag toasts "No Data" and retitles the screen "Add
     * Merchant Details".
     */
    private void getMerchantData() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.viewMerchantDetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();

                            // Missing keys throw on the first absent getString. Fields read before
                            // that keep their new values, and the rest keep their old ones.
                            JSONObject jsonObject = new JSONObject(response);
                            boolean error = jsonObject.getBoolean("error");
                            if (error) {
                                Toast.makeText(mActivity, "No Data", Toast.LENGTH_SHORT).show();
                                setTitle("Add Merchant Details");
                            } else {
                                Toast.makeText(mActivity, "Data", Toast.LENGTH_SHORT).show();
                                sCompanyNameServer = jsonObject.getString("company");
                                sCompanyLogoServer = jsonObject.getString("logo");
                                CompanyAddressServer = jsonObject.getString("address");
                                sCompanyEmailServer = jsonObject.getString("email");
                                sCompanyContactServer = jsonObject.getString("contact");
                                sCompanyAlternateServer = jsonObject.getString("alternate");
                                sCompanyWhatsappServer = jsonObject.getString("whatsapp");
                                sCompanyGoogleServer = jsonObject.getString("google");
                                sCompanyFacebookServer = jsonObject.getString("facebook");
                                sCompanyInstagramServer = jsonObject.getString("instagram");
                                sCompanyYoutubeServer = jsonObject.getString("youtube");
                                sCompanyWebsite = jsonObject.getString("website");
                                sCompanyLatServer = jsonObject.getString("latitude");
                                sCompanyLogServer = jsonObject.getString("longitude");
                                sCompanyOnTime = jsonObject.getString("ontime");
                                sCompanyOffTime = jsonObject.getString("offtime");
                                sCompanyOnDays = jsonObject.getString("ondays");
                            }

                        } catch (JSONException e) {
                            // Unlike the save request, a parse failure here is only printed, with
                            // no toast. The dialog was already dismissed above.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Mirrors the save request's error handling: close the dialog and toast
                        // Volley's error text.
                        progressDialog.dismiss();
                        Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", sUserId);
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

}
