/*
 * Loads the stored user from SharedPrefManager into the form, skipping the not-set placeholders.
 * Tapping the photo or its icon picks a gallery image and sends it through CropperActivity, and
 * the cropped result is kept as Base64 JPEG text in sImage. Save posts userid, name, e-mail and
 * sImage to Url.updateUserProfileData. On success it rewrites the whole stored session with the
 * new values and closes.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Edits the stored name, e-mail and photo. "name", "email" and "0" mean not set yet.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {
    Activity mActivity;
    ProgressDialog progressDialog;
    CircleImageView edtProfileImage;
    ImageView ivChangeDP;
    EditText edtUserFullName, edtUserEmail;
    Button btnSaveUserDetails;
    /**
     * Request code for the gallery pick; the crop step uses 101, so onActivityResult can tell the
     * two results apart.
     */
    int IMAGE_PICKER_CODE = 1;
    /**
     * sImage starts as the stored photo text or "0" and is replaced only after a successful crop.
     * updateProfile sends whatever it holds, so an unchanged photo is re-sent as stored.
     */
    String sUserId, sImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setTitle("Edit Profile");
        mActivity = this;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");

        sUserId = SharedPrefManager.getInstance(mActivity).getUserId();
        sImage = SharedPrefManager.getInstance(mActivity).getUserImage();
        String sName = SharedPrefManager.getInstance(mActivity).getUserFullName();
        String sEmail = SharedPrefManager.getInstance(mActivity).getEmail();

        edtProfileImage = findViewById(R.id.edtProfileImage);
        edtProfileImage.setOnClickListener(this);
        if (!(sImage.equals("0"))) {
            // Decodes whatever userLogin last stored as the image, either the server's image field
            // from sign-in or encodeImage output from an earlier save here.
            byte[] decodedString = Base64.decode(sImage, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            edtProfileImage.setImageBitmap(decodedByte);
        }
        ivChangeDP = findViewById(R.id.ivChangeDP);
        ivChangeDP.setOnClickListener(this);

        edtUserFullName = findViewById(R.id.edtUserFullName);
        // Placeholders are kept out of the fields so the user neither sees nor resubmits them as
        // real values.
        if (!(sName.equals("name"))) {
            edtUserFullName.setText(sName);
        }
        edtUserEmail = findViewById(R.id.edtUserEmail);
        if (!(sEmail.equals("email"))) {
            edtUserEmail.setText(sEmail);
        }

        btnSaveUserDetails = findViewById(R.id.btnSaveUserDetails);
        btnSaveUserDetails.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == edtProfileImage || v == ivChangeDP) {
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(i, IMAGE_PICKER_CODE);
        }
        if (v == btnSaveUserDetails) {
            String sName = edtUserFullName.getText().toString().trim();
            String sEmail = edtUserEmail.getText().toString().trim();
            if (sName.isEmpty()) {
                Toast.makeText(mActivity, "Please Enter Your Name", Toast.LENGTH_SHORT).show();
            } else {
                updateProfile(sName, sEmail);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker or the cropper, or a cropper failure, ends here, so nothing
        // changes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Picked image goes to the cropper first
        if (requestCode == IMAGE_PICKER_CODE) {
            Uri uri = data.getData();
            if (null != uri) {
                Intent intent = new Intent(mActivity, CropperActivity.class);
                intent.putExtra("DATA", uri.toString());
                // The cropped file comes back to this same method under request code 101.
                startActivityForResult(intent, 101);
            } else {
                Toast.makeText(mActivity, "Unable to Fetch Image From gallery. Try Again", Toast.LENGTH_SHORT).show();
            }
        }
        // Cropped image becomes the new photo
        if (requestCode == 101) {
            String result = data.getStringExtra("RESULT");
            if (result != null) {
                Uri resultURI = Uri.parse(result);
                try {
                    // Reads the cropper's cached JPEG back into a bitmap; it is re-encoded below
                    // rather than uploaded as the file.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultURI);
                    if (bitmap != null) {
                        // Only sImage and the preview change here; nothing is sent until Save is
                        // tapped.
                        sImage = encodeImage(bitmap);
                        edtProfileImage.setImageBitmap(bitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100, then Base64 with DEFAULT flags, which wraps lines. onCreate decodes
        // the same DEFAULT form.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    private void updateProfile(String sName, String sEmail) {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.updateUserProfileData,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String sMsg = jsonObject.getString("msg");
                            boolean error = jsonObject.getBoolean("error");
                            if (!error) {
                                // No per-field setter: store everything again, the other fields
                                // unchanged. A blank e-mail is stored as the server does.
                                SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance(mActivity);
                                sharedPrefManager.userLogin(sUserId, sharedPrefManager.getUserNumber(), sName,
                                        sEmail.isEmpty() ? "email" : sEmail, sharedPrefManager.getToken(), sImage,
                                        sharedPrefManager.getState(), sharedPrefManager.getCity(),
                                        sharedPrefManager.getReferralCode(), sharedPrefManager.getShopCurrentStatus());
                                // Closes only on success. On an error reply the form stays filled
                                // for another try, and the server's msg is shown in both cases.
                                finish();
                            }
                            Toast.makeText(mActivity, sMsg, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", sUserId);
                params.put("name", sName);
                // The e-mail may be blank here; it becomes the stored placeholder only after the
                // server accepts the update.
                params.put("email", sEmail);
                params.put("image", sImage);
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }
}
