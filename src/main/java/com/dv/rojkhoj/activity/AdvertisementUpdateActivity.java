/*
 * Lets the user edit one of their posted advertisements and send the change to the server. The ad
 * id, title, merchant flag and banner arrive as intent extras. The banner is a Base64 string that
 * is decoded for display and kept in sBannerImage until it is replaced. Tapping the banner opens
 * the gallery, the picked image goes to CropperActivity, and the cropped bitmap is re-encoded into
 * sBannerImage. Tapping the update label validates the form, then posts the id, title, banner and
 * either the user id or a website link through the shared request queue, closing the screen when
 * the server reports no error.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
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

public class AdvertisementUpdateActivity extends AppCompatActivity implements View.OnClickListener {
    Activity activity;
    ProgressDialog progressDialog;
    ImageView ivChooseBannerUpdate;
    /**
     * Request code for the gallery pick, matched in onActivityResult. The cropper uses 101
     * instead, and the two results are told apart by these values.
     */
    int IMAGE_PICKER_CODE = 152021;
    EditText edtUpdateTitle;
    TextView tvLinkLabelUpdate;
    LinearLayout linearLayoutEnterLinkUpdate;
    Spinner spinChoosePromotionPageUpdate;
    EditText edtAddLinkUpdate;
    TextView tvUpdateAdd;
    /**
     * sBannerImage always holds the Base64 banner that will be uploaded: the one from the intent
     * until a crop succeeds. sUserId comes from SharedPrefManager and is sent as the merchant page
     * value.
     */
    String sBannerImage, sAddId, sUserId, sAdTitle, sMer, sLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_update);
        activity = this;
        this.setTitle("Update Add");
        sMer = getIntent().getStringExtra("sMer");
        sLink = getIntent().getStringExtra("sLink");
        sBannerImage = getIntent().getStringExtra("sBannerImage");
        sAddId = getIntent().getStringExtra("sAddId");
        sAdTitle = getIntent().getStringExtra("sAdTitle");

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        sUserId = SharedPrefManager.getInstance(activity).getUserId();

        // Show the current banner, which arrives Base64-encoded
        ivChooseBannerUpdate = findViewById(R.id.ivChooseBannerUpdate);
        byte[] decodedString = Base64.decode(sBannerImage, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        ivChooseBannerUpdate.setImageBitmap(decodedByte);
        ivChooseBannerUpdate.setScaleType(ImageView.ScaleType.FIT_XY);
        ivChooseBannerUpdate.setOnClickListener(this);
        edtUpdateTitle = findViewById(R.id.edtUpdateTitle);
        edtUpdateTitle.setText(sAdTitle);
        tvLinkLabelUpdate = findViewById(R.id.tvLinkLabelUpdate);

        linearLayoutEnterLinkUpdate = findViewById(R.id.linearLayoutEnterLinkUpdate);
        spinChoosePromotionPageUpdate = findViewById(R.id.spinChoosePromotionPageUpdate);
        String[] saPromotion = {"Please Select Type", "Self Merchant Page", "Website Link"};
        ArrayAdapter adapter = new ArrayAdapter<String>(activity, com.bumptech.glide.R.layout.support_simple_spinner_dropdown_item, saPromotion);
        spinChoosePromotionPageUpdate.setAdapter(adapter);
        // The link field is only shown for the website promotion type
        spinChoosePromotionPageUpdate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Compares the displayed label, so the strings here must match saPromotion
                // exactly. Selecting index 0 or 1 takes the else branch and hides the link input.
                if (spinChoosePromotionPageUpdate.getSelectedItem().toString().equals("Website Link")) {
                    sLink = "1";
                    tvLinkLabelUpdate.setVisibility(View.VISIBLE);
                    linearLayoutEnterLinkUpdate.setVisibility(View.VISIBLE);

                } else {
                    sLink = "Merchant";
                    tvLinkLabelUpdate.setVisibility(View.GONE);
                    linearLayoutEnterLinkUpdate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // A merchant flag other than "0" preselects Self Merchant Page (index 1). The listener is
        // already attached, so the change goes through the same show/hide logic. Otherwise the
        // spinner stays on the placeholder, and the user must choose a type before updating.
        if(!sMer.equals("0")){
            spinChoosePromotionPageUpdate.setSelection(1);
        }
        tvUpdateAdd = findViewById(R.id.tvUpdateAdd);
        tvUpdateAdd.setOnClickListener(this);
        edtAddLinkUpdate = findViewById(R.id.edtAddLinkUpdate);
    }

    @Override
    public void onClick(View view) {
        if (view == ivChooseBannerUpdate) {
            // On API levels below Q the banner tap does nothing, so the banner can only be changed
            // from Android 10 upward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imagePicker();
            }
        }
        if (view == tvUpdateAdd) {
            updateAdValidation();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Example: title "Sale" with
     * Self Merchant Page goes straight to uploadAdd with sWebsiteLink still "0". With Website
     * Link, an empty field or the literal "0" is rejected; otherwise the typed link is sent.
     */
    private void updateAdValidation() {
        String sAdName = edtUpdateTitle.getText().toString();
        String sSpinValue = spinChoosePromotionPageUpdate.getSelectedItem().toString();
        String sWebsiteLink = "0";
        if (sAdName.isEmpty()) {
            Toast.makeText(activity, "Please Fill Advertisement Name", Toast.LENGTH_SHORT).show();
        } else if (sSpinValue.equals("Please Select Type")) {
            Toast.makeText(activity, "Please Select Promotion Type", Toast.LENGTH_SHORT).show();
        } else if (sSpinValue.equals("Website Link")) {
            sWebsiteLink = edtAddLinkUpdate.getText().toString();
            if (sWebsiteLink.isEmpty() || sWebsiteLink.equals("0")) {
                Toast.makeText(activity, "Please Fill Website Link", Toast.LENGTH_SHORT).show();
            } else {
                uploadAdd(sAdName, sBannerImage, sSpinValue, sWebsiteLink);
            }
        } else {
            uploadAdd(sAdName, sBannerImage, sSpinValue, sWebsiteLink);
        }
    }

    private void imagePicker() {
        // ACTION_PICK on the external image collection lets a gallery app return the chosen
        // image's content URI to onActivityResult.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, IMAGE_PICKER_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picked image goes to the cropper first
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_PICKER_CODE) {
                Uri uri = data.getData();
                if (null != uri) {
                    getRealPathFromURI(uri);

                    // CropperActivity gets the picked URI as the "DATA" extra. This code then
                    // reads the cropped image URI back from the "RESULT" string extra under
                    // request code 101.
                    Intent intent = new Intent(activity, CropperActivity.class);
                    intent.putExtra("DATA", uri.toString());
                    startActivityForResult(intent, 101);
                } else {
                    Toast.makeText(activity, "Unable to Fetch Image From gallery. Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Cropped image becomes the new banner
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                String result = data.getStringExtra("RESULT");
                if (result != null) {
                    Uri resultURI = Uri.parse(result);
                    Bitmap bitmap = null;
                    try {
                        // Loads the full bitmap from the cropped URI. On IOException the bitmap
                        // stays null and the error is toasted, so sBannerImage keeps its previous
                        // value.
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultURI);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                    if (bitmap != null) {
                        sBannerImage = encodeImage(bitmap);

                        ivChooseBannerUpdate.setImageURI(resultURI);
                        ivChooseBannerUpdate.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }
            }
        }
    }

    /**
     * Looks up the DATA column for the URI and reads it from the cursor's first row. With no
     * cursor, it falls back to the URI's own path.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = activity.getContentResolver().query(contentURI, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }

        return result;
    }

    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes as JPEG at the highest quality setting, so the uploaded banner is JPEG
        // whatever format was picked. Base64.DEFAULT wraps the output into lines, and that wrapped
        // text is what the server receives.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    private void uploadAdd(String sNewTitle, String sNewBanner, String sSpinValue, String sWebsiteLink) {
        // The dialog was made non-cancelable in onCreate, so it blocks the screen until one of the
        // two listeners dismisses it.
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.updateAdvertisement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);
                try {
                    // Dismissed before parsing, so the dialog closes even when the reply is not
                    // valid JSON.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    String sMsg = jsonObject.getString("msg");
                    // The reply must be a JSON object with "msg" and "error". If either key is
                    // missing, this throws, and the parse error is shown.
                    boolean error = jsonObject.getBoolean("error");
                    Log.e("serverMessage", sMsg);
                    // On success, onBackPressed closes this screen, and the toast still shows over
                    // the previous one.
                    if (error) {
                        Toast.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        onBackPressed();
                        Toast.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("ad_id", sAddId);
                params.put("ad_banner", sNewBanner);
                params.put("ad_title", sNewTitle);
                // Exactly one link key is sent. Self Merchant Page sends ad_merchant_page with the
                // user id. Website Link, the only other type that reaches here, sends
                // ad_website_url with the validated link.
                if (sSpinValue.equals("Self Merchant Page")) {
                    params.put("ad_merchant_page", sUserId);
                } else {
                    params.put("ad_website_url", sWebsiteLink);
                }
                return params;
            }
        };

        // Shares the timeout defined in PostAdActivity, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(PostAdActivity.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // A screen destroyed during the update, as on a rotation, takes its dialog along.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
