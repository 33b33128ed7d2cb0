/*
 * Collects a banner picked from the gallery and cropped square by CropperActivity, a title and a
 * promotion type, then posts them as one form to Url.adPost. The banner is held as Base64 JPEG
 * text in sBannerImage, which stays "0" until a crop succeeds; postAdValidation checks that value
 * first. The spinner decides whether the link fields appear. In getParams it also decides whether
 * the ad points to the merchant page, given as the user's own id, or to the typed URL. On success
 * the reply's amount and ad_id are handed on and this form closes.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

/**
 * Posts a new advertisement (banner, title and promotion type) and then opens
 * PaymentDetailsActivity to pay for it.
 */
public class PostAdActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Volley timeout for the Base64 banner uploads of this screen, AdvertisementUpdateActivity,
     * AddNewImageVideoActivity and MyUploadedAddGridAdapter.
     */
    public static final int TIMEOUT_MS = 30000;

    Activity activity;
    ProgressDialog progressDialog;
    ImageView ivChooseBanner;
    /**
     * Gallery request code; the crop step uses 101, and onActivityResult checks both the code and
     * RESULT_OK for each.
     */
    int IMAGE_PICKER_CODE = 152021;
    EditText edtAddTitle;
    TextView tvLinkLabel;
    LinearLayout linearLayoutEnterLink;
    Spinner spinChoosePromotionPage;
    EditText edtAddLink;
    Button btnSendAddDetails;
    /**
     * sBannerImage changes from "0" only when a crop is read back and encoded; validation uses
     * that value to tell that no banner was chosen.
     */
    String sBannerImage = "0", sUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_ad);
        activity = this;
        this.setTitle("Post Add");

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        sUserId = SharedPrefManager.getInstance(activity).getUserId();

        ivChooseBanner = findViewById(R.id.ivChooseBanner);
        ivChooseBanner.setOnClickListener(this);
        edtAddTitle = findViewById(R.id.edtAddTitle);
        tvLinkLabel = findViewById(R.id.tvLinkLabel);
        linearLayoutEnterLink = findViewById(R.id.linearLayoutEnterLink);
        edtAddLink = findViewById(R.id.edtAddLink);

        spinChoosePromotionPage = findViewById(R.id.spinChoosePromotionPage);
        // The entries are matched by their text in postAdValidation and getParams, so renaming one
        // here means changing those checks too.
        String[] saPromotion = {"Please Select Type", "Self Merchant Page", "Website Link"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, saPromotion);
        spinChoosePromotionPage.setAdapter(adapter);
        spinChoosePromotionPage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This also runs when the spinner first shows the prompt, so the link fields start
                // hidden.
                if (spinChoosePromotionPage.getSelectedItem().toString().equals("Website Link")) {
                    tvLinkLabel.setVisibility(View.VISIBLE);
                    linearLayoutEnterLink.setVisibility(View.VISIBLE);
                } else {
                    tvLinkLabel.setVisibility(View.GONE);
                    linearLayoutEnterLink.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnSendAddDetails = findViewById(R.id.btnSendAddDetails);
        btnSendAddDetails.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == ivChooseBanner) {
            imagePicker();
        }
        if (view == btnSendAddDetails) {
            postAdValidation();
        }
    }

    private void postAdValidation() {
        // Title and link are taken untrimmed. Only an empty title or link is refused, and a link
        // of "0" is refused because it equals the default.
        String sAdName = edtAddTitle.getText().toString();
        String sSpinValue = spinChoosePromotionPage.getSelectedItem().toString();
        // Kept for the merchant-page choice, where getParams sends ad_merchant_page instead, so
        // this default is not posted.
        String sWebsiteLink = "0";
        // Checks run in order and stop at the first failure: banner, title, type, then the link
        // only for Website Link.
        if (sBannerImage.equals("0")) {
            Toast.makeText(activity, "Please Choose Advertisement Banner", Toast.LENGTH_SHORT).show();
        } else if (sAdName.isEmpty()) {
            Toast.makeText(activity, "Please Fill Advertisement Name", Toast.LENGTH_SHORT).show();
        } else if (sSpinValue.equals("Please Select Type")) {
            Toast.makeText(activity, "Please Select Promotion Type", Toast.LENGTH_SHORT).show();
        } else if (sSpinValue.equals("Website Link")) {
            sWebsiteLink = edtAddLink.getText().toString();
            if (sWebsiteLink.isEmpty() || sWebsiteLink.equals("0")) {
                Toast.makeText(activity, "Please Fill Website Link", Toast.LENGTH_SHORT).show();
            } else {
                postAdd(sAdName, sBannerImage, sSpinValue, sWebsiteLink);
            }
        } else {
            postAdd(sAdName, sBannerImage, sSpinValue, sWebsiteLink);
        }
    }

    private void imagePicker() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, IMAGE_PICKER_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picked image goes to the cropper first
        if (resultCode == RESULT_OK && requestCode == IMAGE_PICKER_CODE) {
            // A picker that returns OK without data is reported the same way as one without a Uri.
            Uri uri = data == null ? null : data.getData();
            if (uri != null) {
                Intent intent = new Intent(activity, CropperActivity.class);
                intent.putExtra("DATA", uri.toString());
                startActivityForResult(intent, 101);
            } else {
                Toast.makeText(activity, "Unable to Fetch Image From gallery. Try Again", Toast.LENGTH_SHORT).show();
            }
        }
        // Cropped image becomes the banner
        if (resultCode == RESULT_OK && requestCode == 101) {
            String result = data == null ? null : data.getStringExtra("RESULT");
            if (result != null) {
                Uri resultURI = Uri.parse(result);
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultURI);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                }
                // On a read failure the old banner preview and sBannerImage stay as they were.
                if (bitmap != null) {
                    sBannerImage = encodeImage(bitmap);
                    // The preview loads straight from the cached file while the upload uses the
                    // re-encoded bitmap. FIT_XY stretches the square to the view's shape.
                    ivChooseBanner.setImageURI(resultURI);
                    ivChooseBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        }
    }

    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Same JPEG quality 100 and Base64 DEFAULT encoding as the profile photo. The resulting
        // text can be large, which is what TIMEOUT_MS below allows for.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    private void postAdd(String sTitle, String sBanner, String sSpinValue, String sWebsiteLink) {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.adPost, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    String sMsg = jsonObject.getString("msg");
                    boolean error = jsonObject.getBoolean("error");
                    if (error) {
                        Toast.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        // Both keys are read before anything opens, so a reply missing either
                        // throws into the catch and the form stays open.
                        String sAmount = jsonObject.getString("amount");
                        String sAdId = jsonObject.getString("ad_id");
                        Intent intent = new Intent(activity, PaymentDetailsActivity.class);
                        intent.putExtra("amount", sAmount);
                        intent.putExtra("ad_id", sAdId);
                        startActivity(intent);
                        Toast.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();
                        // Finishing after starting payment means Back from PaymentDetailsActivity
                        // does not return to this form.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                params.put("user_id", sUserId);
                params.put("ad_title", sTitle);
                params.put("ad_banner", sBanner);
                // Exactly one of ad_merchant_page or ad_website_url is sent.
                if (sSpinValue.equals("Self Merchant Page")) {
                    // The merchant page is identified by the poster's own user id.
                    params.put("ad_merchant_page", sUserId);
                } else {
                    params.put("ad_website_url", sWebsiteLink);
                }
                return params;
            }
        };

        // Each attempt may wait TIMEOUT_MS, 30 seconds, instead of Volley's shorter default; the
        // retry count and backoff multiplier stay at Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }
}
