/*
 * Lets a merchant edit business details and send them to the server as one form POST. The
 * launching intent must carry a Bundle; onCreate reads the stored company values from it, wires
 * the views, and asks for camera and storage permissions. A logo goes through the gallery picker,
 * then CropperActivity, and comes back as a Base64 JPEG held in a field. On save, formValidation
 * reads every input, checks the required fields, replaces empty optional ones with a single space,
 * and calls addMerchantDetails. That request closes the screen only when the server's JSON reports
 * no error.
 */
package com.dv.rojkhoj.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
 * Acts as the click listener for both the save button and the logo chooser; onClick compares the
 * clicked view by reference to tell them apart.
 */
public class NewMerchantEditActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivBackFromEditMerchantDetails, businessLogo;
    Button btnSaveMerchantDetails;
    EditText edtBusinessName, edtBusinessEmail, edtBusinessLocation, edtBusinessLocationLog, edtBusinessLocationLat;
    EditText edtBusinessContactDetails, edtBusinessAlternateDetails, edtBusinessGoogleId, edtBusinessFacebookId;
    EditText edtBusinessInstagramId, edtBusinessYoutubeId, edtBusinessWhatsappNumber, edtWebsiteLink, edtBusinessText;
    RelativeLayout chooseLogo;

    String sBusinessName, sBusinessEmail, sBusinessAddress, sBusinessContactDetails, sBusinessAlternateDetails;
    String sBusinessGoogleId, sBusinessFacebookId, sBusinessInstagramId, sBusinessYoutubeId, sBusinessWhatsAppNumber;
    String sBusinessText;
    /**
     * "0" means no logo has been decoded yet. A cropped image replaces it with Base64 text, and
     * formValidation turns a remaining "0" into a single space before upload.
     */
    String sBusinessLogo = "0";
    String sLog, sLat, sWebsite;
    String sUserId;
    /**
     * Stays "-1" until a radio button is picked, then becomes "1" for image mode or "0" for text
     * mode. The current value is sent as image_choose, so an untouched group sends "-1".
     */
    String sImageChoose = "-1";
    LinearLayout linearLayoutImageUpload, linearLayoutTextAdd;
    RadioGroup radioGroupSelectImageText;


    /**
     * Filled in onCreate from the intent extras; a key missing from the Bundle leaves the field
     * null.
     */
    String sCompanyNameServer, sCompanyLogoServer, sCompanyAddressServer, sCompanyEmailServer, sCompanyContactServer;
    String sCompanyAlternateServer, sCompanyWhatsappServer, sCompanyGoogleServer, sCompanyFacebookServer,
            sCompanyInstagramServer, sCompanyYoutubeServer, sCompanyWebsite, sChooseImage, sCompanyOnTime, sCompanyOffTime, sCompanyOnDays;
    String sCompanyLatServer, sCompanyLogServer, sBusinessTextServer, CompanyAddressServer;

    Activity mActivity;
    // for image
    int IMAGE_PICKER_CODE = 152021;
    /**
     * All four permissions are requested together in a single requestPermissions call at the end
     * of onCreate.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES,
            WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code passed to requestPermissions in onCreate.
     */
    int PERMISSION_CODE = 11;
    int PERMISSION_REQUEST_CODE = 16;
    ProgressDialog progressDialog;

    String[] saSelectedWeekDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_merchant_edit);

        mActivity = this;
        getSupportActionBar().hide();

        // progress bar
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");

        // Read once when the screen is created and later sent as the userid parameter.
        sUserId = SharedPrefManager.getInstance(mActivity).getUserId();

        // get all data passed in with the intent
        Bundle b = getIntent().getExtras();
        // The screen cannot start without extras; a bare intent ends onCreate with an
        // AssertionError before any view is wired.
        if (b == null) throw new AssertionError();
        // Each extra key is the field name with "1" appended; for example, sCompanyNameServer is
        // read from "sCompanyNameServer1".
        sCompanyNameServer = b.getString("sCompanyNameServer1");
        sCompanyLogoServer = b.getString("sCompanyLogoServer1");
        sCompanyAddressServer = b.getString("sCompanyAddressServer1");
        sCompanyEmailServer = b.getString("sCompanyEmailServer1");
        sCompanyContactServer = b.getString("sCompanyContactServer1");
        sCompanyAlternateServer = b.getString("sCompanyAlternateServer1");
        sCompanyWhatsappServer = b.getString("sCompanyWhatsappServer1");
        sCompanyGoogleServer = b.getString("sCompanyGoogleServer1");
        sCompanyFacebookServer = b.getString("sCompanyFacebookServer1");
        sCompanyInstagramServer = b.getString("sCompanyInstagramServer1");
        sCompanyYoutubeServer = b.getString("sCompanyYoutubeServer1");
        sCompanyWebsite = b.getString("sCompanyWebsite1");
        sChooseImage = b.getString("sChooseImage1");
        sCompanyOnTime = b.getString("sCompanyOnTime1");
        sCompanyOffTime = b.getString("sCompanyOffTime1");
        sCompanyOnDays = b.getString("sCompanyOnDays1");
        sBusinessTextServer = b.getString("sBusinessText1");
        sCompanyLatServer = b.getString("sCompanyLatServer1");
        sCompanyLogServer = b.getString("sCompanyLogServer1");
        CompanyAddressServer = b.getString("CompanyAddressServer1");

        ivBackFromEditMerchantDetails = findViewById(R.id.ivBackFromEditMerchantDetails);
        ivBackFromEditMerchantDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // button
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
        // Shows one panel and hides the other, and records the mode that formValidation and the
        // upload rely on. Any other checked id is ignored, which leaves sImageChoose and the panel
        // visibility unchanged.
        radioGroupSelectImageText.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.radioButtonImage:
                        linearLayoutTextAdd.setVisibility(View.GONE);
                        linearLayoutImageUpload.setVisibility(View.VISIBLE);
                        // Image mode makes formValidation send a single space in place of whatever
                        // is typed in the text field.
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

        // Asking for permission
        requestPermissions(permissions, PERMISSION_CODE);
    }

    /**
     * Both checks run independently, but a view can only match one of them.
     */
    @Override
    public void onClick(View view) {
        // select image(logo)
        if (view==chooseLogo){
            // Below API 29 (Android 10), tapping the logo area does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                imagePicker(); // select image(logo)
        }

        // edit merchant details, upload details to server
        if (view==btnSaveMerchantDetails) formValidation(); // for complete form
    }

    // Defining a function that checks for permission status
    public boolean hasPermissions(Context context, String... permissions) {
        // Say that all permissions are granted
        if(context != null && permissions != null) {
            // Returns false at the first permission that is not granted. A null context or null
            // array skips the loop and returns true, and an empty array returns true as well.
            for(String permission: permissions) {
                // Checking if permission has been granted
                if(ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Says that some permissions are still left to be granted
                    return false;
                }
            }
        }

        return true;
    }

    // select image(logo)
    private void imagePicker() {
        // ACTION_PICK over the shared external images collection, limited to image MIME types, so
        // a gallery-style app returns a content Uri.
        Intent pickerIntent = new Intent(Intent.ACTION_PICK);
        pickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickerIntent, IMAGE_PICKER_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Two-step flow: the picker result (IMAGE_PICKER_CODE) starts the cropper, and the cropper
        // result (101) sets the logo. A cancelled step changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // picked image is sent to the cropper
        if (resultCode == RESULT_OK && requestCode == IMAGE_PICKER_CODE) {
            Uri sourceUri = data.getData();
            if (sourceUri != null) {
                getRealPathFromURI(sourceUri);
                // CropperActivity receives the source Uri as a string under "DATA" and must return
                // the cropped Uri as a string under "RESULT" with RESULT_OK.
                Intent i = new Intent(mActivity, CropperActivity.class);
                i.putExtra("DATA", sourceUri.toString());
                startActivityForResult(i, 101);
            }
            else
                Toast.makeText(mActivity, "Unable to Fetch Image From gallery. Try Again", Toast.LENGTH_SHORT).show();


        }
        // cropped image result
        if (resultCode == RESULT_OK && requestCode == 101) {

            // A null extra means no crop result, and the current logo is kept.
            String sourceUrl = data.getStringExtra("RESULT");

            if (sourceUrl != null) {

                Uri sourceUri = Uri.parse(sourceUrl);

                Bitmap profileBitmap = null;
                try {
                    // Decodes the whole cropped image into memory. On IOException the error text
                    // is toasted and sBusinessLogo keeps its earlier value.
                    profileBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), sourceUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, e.toString(), Toast.LENGTH_SHORT).show();
                }

                // Only a successful decode replaces the encoded logo. The preview is still set
                // from the Uri, so after a failed decode the screen can show an image that will
                // not be uploaded.
                if (profileBitmap != null) sBusinessLogo = encodeImage(profileBitmap);
                businessLogo.setImageURI(sourceUri);
            }
        }
    }

    // image
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        // Asks the resolver only for the file-path column.
        String[] proj = {MediaStore.Images.Media.DATA};
        // Returns the DATA column of the first row, or the Uri's own path when the resolver gives
        // no cursor, no row or no such column.
        Cursor cursor = mActivity.getContentResolver().query(contentURI, proj, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            boolean hasRow = cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = hasRow && idx >= 0 ? cursor.getString(idx) : contentURI.getPath();
            cursor.close();
        }
        return result;
    }

    // image
    private String encodeImage(Bitmap bm) {
        // JPEG at quality 100, then Base64 DEFAULT, which wraps lines with newlines. Each 3 input
        // bytes become 4 characters, so a 30,000-byte JPEG gives 40,000 characters before the line
        // breaks are added.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    private void formValidation() {
        // Every field is read fresh on each save, so edits made after a failed validation are
        // picked up on the next tap.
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

        // Checks run in this order: name, contact, latitude, longitude. Only the first empty one
        // is toasted and nothing is sent. Values are only tested for emptiness, so a latitude of
        // "abc" passes.
        if (sBusinessName.isEmpty())
            Toast.makeText(mActivity, "Please Fill Business Name", Toast.LENGTH_SHORT).show();
        else if (sBusinessContactDetails.isEmpty())
            Toast.makeText(mActivity, "Please Fill Business Contact Details", Toast.LENGTH_SHORT).show();
        else if (sLat.isEmpty())
            Toast.makeText(mActivity, "Please Fill Business Latitude", Toast.LENGTH_SHORT).show();
        else if (sLog.isEmpty())
            Toast.makeText(mActivity, "Please Fill Business Longitude", Toast.LENGTH_SHORT).show();

        else {
            // Each empty optional field is sent as a single space. Email, address and website are
            // optional here.
            if (sWebsite.isEmpty()) sWebsite = " ";
            // After the first valid save, the logo stays " " rather than "0", so later saves also
            // send " " unless a new image is cropped.
            if (sBusinessLogo.equals("0")) sBusinessLogo = " ";
            if (sBusinessEmail.isEmpty()) sBusinessEmail = " ";
            if (sBusinessAddress.isEmpty()) sBusinessAddress = " ";
            if (sBusinessAlternateDetails.isEmpty()) sBusinessAlternateDetails = " ";
            if (sBusinessGoogleId.isEmpty()) sBusinessGoogleId = " ";
            if (sBusinessFacebookId.isEmpty()) sBusinessFacebookId = " ";
            if (sBusinessInstagramId.isEmpty()) sBusinessInstagramId = " ";
            if (sBusinessYoutubeId.isEmpty()) sBusinessYoutubeId = " ";
            if (sBusinessWhatsAppNumber.isEmpty()) sBusinessWhatsAppNumber = " ";

            // In text mode ("0") or with no mode chosen ("-1"), the business text is sent exactly
            // as typed, including an empty string.
            if(sImageChoose.equals("1")) sBusinessText = " ";

            addMerchantDetails();
        }
    }

    // upload details to server
    private void addMerchantDetails() {
        // The dialog is not cancelable, so it stays up until one of the two listeners dismisses
        // it.
        progressDialog.show();
        // Form-encoded POST to Url.addMerchantDetails. The body comes from getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.addMerchantDetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            // Dismissed before parsing, so a malformed body still closes the
                            // dialog. A JSONException is toasted, leaving the screen open.
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);

                            // The response must be a JSON object with a string "msg" and a boolean
                            // "error". A missing key or a wrong type throws JSONException, which
                            // is toasted.
                            String sMsg = jsonObject.getString("msg");
                            boolean error = jsonObject.getBoolean("error");
                            Log.e("serverMessage", sMsg);
                            // With error true the message is shown and the form stays open for
                            // correction. With false the message is shown and the screen is
                            // closed.
                            if (error) {
                                Toast.makeText(mActivity, sMsg, Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(mActivity, sMsg, Toast.LENGTH_SHORT).show();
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
                        // Network failures and non-2xx responses land here. The dialog is closed
                        // and the Volley error text is toasted.
                        progressDialog.dismiss();
                        Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                })
        {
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
                // Either the Base64 JPEG text or a single space.
                params.put("logo", sBusinessLogo);
                params.put("website", sWebsite);
                params.put("userid", sUserId);
                // Hours and days are always sent as "0"; the on/off time and day values read from
                // the intent are not included.
                params.put("ontime", "0");
                params.put("offtime", "0");
                params.put("ondays", "0");
                // Sent exactly as typed, with no numeric conversion or range check.
                params.put("latitude", sLat);
                params.put("longitude", sLog);
                params.put("business_text", sBusinessText);
                params.put("image_choose", sImageChoose);

                return params;
            }
        };

        // Requests go onto the shared queue held by RequestHandler, and the listeners run later on
        // the main thread.
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }
}
