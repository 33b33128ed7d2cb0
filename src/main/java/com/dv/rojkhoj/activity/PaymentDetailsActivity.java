/*
 * Lets the user send the amount passed in by the launching Intent to a mobile number shown on
 * screen, then submit proof of payment as a transaction id, a gallery screenshot, or both. The
 * layout holds two panels, and the click handler swaps which one is visible: a details panel with
 * a copy-to-clipboard label, and an upload panel with the picker and the confirm button. A picked
 * image is decoded in onActivityResult and kept as Base64 in sScreenshot. onClick checks and
 * normalises the proof fields, and savePaymentDetails posts them with the cached user id, ad id
 * and amount. A reply without an error opens the profile screen.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.ProfileActivity;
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

public class PaymentDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    Activity activity;
    ProgressDialog progressDialog;
    String sUserId, sAmount, sAdId, sTransactionId;
    /**
     * "0" marks that no screenshot has been picked. The confirm check turns it into "" before
     * sending, so the server never receives the literal "0".
     */
    String sScreenshot = "0";
    EditText edtTransactionID;
    TextView tvFinalAddMoneyAmount, tvCopyLabel, tvUploadScreenshot, tvAmountShow, tvPaymentMobileNumber, btnNextAddScreenshot, btnBackFromUploadDetails, btnConfirm;
    LinearLayout linearLayoutShowBankDetails, linearLayoutUploadDetails;
    ImageView ivChooseImagePreview;
    /**
     * Request code for the gallery picker; onActivityResult acts only on results that carry this
     * code.
     */
    int IMAGE_PICKER_CODE = 152021;
    private int BROWSE_REQUEST_CODE_IMAGE = 1622;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        setTitle("Send Money");

        activity = PaymentDetailsActivity.this;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Both values are read once here and reused unchanged, for the display text and for the
        // POST body.
        sAmount = getIntent().getStringExtra("amount");
        sAdId = getIntent().getStringExtra("ad_id");

        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait..");

        // Read once at creation, so savePaymentDetails sends this cached id even if the stored one
        // changes later.
        sUserId = SharedPrefManager.getInstance(activity).getUserId();

        edtTransactionID = findViewById(R.id.edtTransactionID);


        tvFinalAddMoneyAmount = findViewById(R.id.tvFinalAddMoneyAmount);
        // For example, an amount of "500" shows here as "500 ₹", and below as "₹500" with "Send on
        // PhonePe" on the next line.
        tvFinalAddMoneyAmount.setText(sAmount+" ₹");


       tvAmountShow = findViewById(R.id.tvAmountShow);
        tvAmountShow.setText("₹"+sAmount+" \nSend on PhonePe");


        tvUploadScreenshot = findViewById(R.id.tvUploadScreenshot);
        tvUploadScreenshot.setOnClickListener(this);

        ivChooseImagePreview = findViewById(R.id.ivChooseImagePreview);

        tvPaymentMobileNumber = findViewById(R.id.tvPaymentMobileNumber);

        tvCopyLabel = findViewById(R.id.tvCopyLabel);
        tvCopyLabel.setOnClickListener(this);

        btnNextAddScreenshot = findViewById(R.id.btnNextAddScreenshot);
        btnNextAddScreenshot.setOnClickListener(this);

        linearLayoutShowBankDetails = findViewById(R.id.linearLayoutShowBankDetails);
        linearLayoutUploadDetails = findViewById(R.id.linearLayoutUploadDetails);
        btnBackFromUploadDetails = findViewById(R.id.btnBackFromUploadDetails);
        btnBackFromUploadDetails.setOnClickListener(this);

        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);

    }

    /**
     * One handler serves all five clickable views by comparing the clicked view with each stored
     * field by reference. The checks are separate ifs, but a given view matches at most one.
     */
    @Override
    public void onClick(View view) {
        if(view == tvCopyLabel){
            // Gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);

            // Create a new ClipData.
            ClipData clip = ClipData.newPlainText("Mobile Number", tvPaymentMobileNumber.getText());

            // Set the clipboard's primary clip.
            Toast.makeText(activity, "Text Copied", Toast.LENGTH_SHORT).show();

            // Copies whatever text the number view currently shows, so the layout alone decides
            // which number is copied.
            clipboard.setPrimaryClip(clip);
        }

        // The two panels are never shown together. Next and back only flip visibility, so typed
        // text and a picked image survive the swap because the views are not rebuilt.
        if(view == btnNextAddScreenshot){
            linearLayoutShowBankDetails.setVisibility(View.GONE);
            linearLayoutUploadDetails.setVisibility(View.VISIBLE);
        }


        if(view == btnBackFromUploadDetails){
            linearLayoutShowBankDetails.setVisibility(View.VISIBLE);
            linearLayoutUploadDetails.setVisibility(View.GONE);
        }

        if(view == btnConfirm){
            sTransactionId = edtTransactionID.getText().toString();

            // At least one proof is required. With an empty id and sScreenshot "0", only a toast
            // is shown and nothing is sent. With id "T123" and no image, sScreenshot becomes ""
            // and the request goes out.
            if(sTransactionId.isEmpty() && (sScreenshot.equals("0") || sScreenshot.isEmpty())){
                Toast.makeText(activity, "Please Fill Transaction Id Or\n Upload Screenshot of Transaction", Toast.LENGTH_SHORT).show();;
            }else{
                if(sTransactionId.isEmpty()){
                    sTransactionId = "";
                }

                // After one confirm the marker becomes "" instead of "0". The isEmpty test in the
                // check above is what keeps treating that "" as no screenshot on later taps.
                if(sScreenshot.equals("0")){
                    sScreenshot = "";
                }

                savePaymentDetails();
            }

        }


        // The picker is launched only on Android 10 (API 29) and newer; on older versions this tap
        // does nothing.
        if(view == tvUploadScreenshot){
            // Image picker from gallery
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                imagePicker();
            }
        }
    }


    // Image picker method
    private void imagePicker(){
        /*To pick an image from local storage of your mobile device*/
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // The chosen image comes back to onActivityResult under IMAGE_PICKER_CODE.
        startActivityForResult(i, IMAGE_PICKER_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no Intent leaves the preview and sScreenshot as they were.
        if (data == null) {
            return;
        }


        if (requestCode == IMAGE_PICKER_CODE) {
            /*To get the URI of the selected image*/
            Uri uri = data.getData();
            if(uri != null){


                ivChooseImagePreview.setVisibility(View.VISIBLE);
                ivChooseImagePreview.setImageURI(uri);

                getRealPathFromURI(uri);

                Bitmap bitmap = null;
                try {
                    // If decoding throws, the preview still shows the new image but sScreenshot
                    // keeps its previous value, and the user is told.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    // A full-quality JPEG in Base64 replaces any earlier screenshot, so picking
                    // again overrides the previous choice.
                    sScreenshot = encodeImage(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Unable to Fetch Image From gallary. Try Again", Toast.LENGTH_SHORT).show();
                }

            }else{
                Toast.makeText(activity, "Unable to Fetch Image From gallary. Try Again", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Compresses the bitmap to JPEG at quality 100 and Base64-encodes the bytes with DEFAULT
     * flags. Those flags wrap the output with line breaks, and this text is what goes into the
     * screenshot parameter.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /*To get the file path according to URI*/

    private String getRealPathFromURI(Uri contentURI) {
        String result;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver()
                .query(contentURI, projection,
                        null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            // A provider with no row or no DATA column gives the Uri's path instead.
            boolean hasRow = cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            result = hasRow && idx >= 0 ? cursor.getString(idx) : contentURI.getPath();
            // The cursor is closed only after its value has been read, on both branches of the
            // ternary.
            cursor.close();
        }
        return result;
    }


    /**
     * Shows the blocking dialog and queues a form POST on the shared RequestHandler queue. Volley
     * runs both listeners on the main thread, and each one dismisses the dialog so the screen is
     * not left locked.
     */
    private void savePaymentDetails(){
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.TRANSACTION_SCREENSHOT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);

                            // The reply must be a JSON object with a string "msg" and a boolean
                            // "error". A missing key throws JSONException, which is logged and
                            // toasted, with no navigation.
                            String sMsg = jsonObject.getString("msg");
                            boolean error = jsonObject.getBoolean("error");
                            Log.e("serverMessage", sMsg);

                            // Both branches show the server's message, but only a reply without an
                            // error opens ProfileActivity. This activity is not finished, so
                            // pressing back returns here.
                            if(error){
                                Toast.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(activity, ProfileActivity.class);
                                startActivity(intent);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "Unable to read the server reply", Toast.LENGTH_SHORT).show();
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", sUserId);
                params.put("ad_id", sAdId);

                // "utr" is left out when empty, while "screenshot" is always sent, as "" when no
                // image was picked.
                if(!sTransactionId.isEmpty()){
                    params.put("utr", sTransactionId);
                }

                params.put("screenshot", sScreenshot);
                params.put("amount", sAmount);

                return params;
            }
        };

        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }
}
