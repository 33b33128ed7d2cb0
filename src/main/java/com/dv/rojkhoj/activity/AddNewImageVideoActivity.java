/*
 * Collects a post title, description and type, lets the user choose one image or one video, and
 * uploads the chosen file with those fields as a multipart request. The spinner sets sPostType.
 * The picker results set sPostFileType, sPostImageVideo and sImagePath. formValidation reads all
 * of these before uploadProductWithImage runs, so the type and file must be chosen before
 * submitting. An image passes through CropperActivity and the cropped result is uploaded, while a
 * video is used as picked. A non-cancelable progress dialog covers the upload, and a successful
 * response closes the screen.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.common.ApiService;
import com.dv.rojkhoj.common.RealPathUtil;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.model.ProductAddResponseData;
import com.dv.rojkhoj.common.Url;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own click listener, and onClick tells the sources apart by comparing the
 * clicked view with each stored widget.
 */
public class AddNewImageVideoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Non-cancelable, so the user cannot dismiss it while a request is in flight. Every response
     * and failure path of the upload dismisses it.
     */
    ProgressDialog progressDialog;
    Activity activity;
    EditText edtPostTitle,edtPostDescription;
    Button btnSubmitPost;
    CardView cvSelectImage,cvSelectVideo;
    /**
     * "0" in sPostType, sPostImageVideo and sPostFileType means nothing has been chosen yet, and
     * formValidation compares against that exact string. sPostFileType is the type the chosen
     * file was picked for.
     */
    String sUserId,sPostTitle,sPostDescription,sPostType="0",sPostImageVideo="0",sPostFileType="0";
    Spinner spinChooseImageVideoType;
    ImageView ivChooseImageVideo,ivChooseVideo;
    TextView tvImageNoteLabel,tvVideoNoteLabel;
    VideoView videoViewChooseVideo;


    /**
     * These request codes are passed to startActivityForResult and matched again in
     * onActivityResult. The cropper step uses the literal 101 in both places, so 101 must stay
     * different from these two.
     */
    int IMAGE_PICKER_CODE = 152021;
    int VIDEO_PICKER_CODE = 1611;
    /**
     * Local path of the file that uploadProductWithImage reads. It is set from the cropped image
     * or the picked video, and each new pick replaces it.
     */
    String sImagePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_image_video);
        activity = this;
        AddNewImageVideoActivity.this.setTitle("Add New Product");

        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");

        // Read once here and sent later as the user_id part, so a change to the stored user while
        // this screen is open is not picked up.
        sUserId = SharedPrefManager.getInstance(activity).getUserId();
        edtPostTitle = findViewById(R.id.edtPostTitle);
        edtPostDescription = findViewById(R.id.edtPostDescription);
        ivChooseImageVideo = findViewById(R.id.ivChooseImageVideo);
        ivChooseImageVideo.setOnClickListener(this);

        ivChooseVideo = findViewById(R.id.ivChooseVideo);
        ivChooseVideo.setOnClickListener(this);

        btnSubmitPost = findViewById(R.id.btnSubmitPost);
        btnSubmitPost.setOnClickListener(this);

        cvSelectImage = findViewById(R.id.cvSelectImage);
        cvSelectVideo = findViewById(R.id.cvSelectVideo);

        tvImageNoteLabel = findViewById(R.id.tvImageNoteLabel);
        tvVideoNoteLabel = findViewById(R.id.tvVideoNoteLabel);


        videoViewChooseVideo = findViewById(R.id.videoViewChooseVideo);
        videoViewChooseVideo.setOnClickListener(this);


        spinChooseImageVideoType = findViewById(R.id.spinChooseImageVideoType);
        // Index 0 is a prompt rather than a type; only the exact strings "Image" and "Video" are
        // matched below.
        String[] saPromotion = { "Please Select Type","Image", "Video" };
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,saPromotion);
        spinChooseImageVideoType.setAdapter(adapter);

        spinChooseImageVideoType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the prompt entry matches neither branch, so sPostType keeps its
                // earlier value. For example, after choosing Image and then the prompt, sPostType
                // is still "Image".
                String sSelectedType = spinChooseImageVideoType.getSelectedItem().toString();
                if(sSelectedType.equals("Image"))
                {
                    sPostType = "Image";
                    // Only the picker card and note label for the chosen type are visible; the
                    // other pair is set to GONE so it takes no space.
                    cvSelectImage.setVisibility(View.VISIBLE);
                    tvImageNoteLabel.setVisibility(View.VISIBLE);
                    cvSelectVideo.setVisibility(View.GONE);
                    tvVideoNoteLabel.setVisibility(View.GONE);
                }
                else if(sSelectedType.equals("Video"))
                {
                    sPostType = "Video";
                    cvSelectImage.setVisibility(View.GONE);
                    tvImageNoteLabel.setVisibility(View.GONE);
                    cvSelectVideo.setVisibility(View.VISIBLE);
                    tvVideoNoteLabel.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




    }


    /**
     * Each check is separate, and a tap matches at most one view. The picker branches run only on
     * Android 10 (API 29, Q) and above; on earlier versions those taps do nothing.
     */
    @Override
    public void onClick(View v) {
        if(v == btnSubmitPost)
        {
            formValidation();
        }
        if(v == ivChooseImageVideo && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
        {
            imagePicker();
        }
        if(v == ivChooseVideo && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
        {
            videoPicker();
        }
        if(v == videoViewChooseVideo && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
        {
            videoPicker();
        }
    }

    /**
     * The checks run in order and stop at the first failure with a single toast. The last check
     * also rejects a file picked for the other type. For example, choose Image and pick a photo,
     * so sPostFileType is "Image". Then switch the spinner to Video, so sPostType is "Video". The
     * values differ, so the user is asked to choose a file again.
     */
    private void formValidation() {

        sPostTitle = edtPostTitle.getText().toString();
        sPostDescription = edtPostDescription.getText().toString();

        if(sPostTitle.isEmpty())
        {
            Toast.makeText(activity, "Please Fill Post Title", Toast.LENGTH_SHORT).show();
        }
        else if(sPostDescription.isEmpty())
        {
            Toast.makeText(activity, "Please Fill Post Description", Toast.LENGTH_SHORT).show();
        }
        else if(sPostType.equals("0"))
        {
            Toast.makeText(activity, "Please Select Post Type", Toast.LENGTH_SHORT).show();
        }
        else if(sPostImageVideo.equals("0") || !sPostFileType.equals(sPostType))
        {
            Toast.makeText(activity, "Please Choose Image/Video File", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Title and description were stored in fields above, and the upload reads them from
            // those fields rather than from the EditTexts.
            uploadProductWithImage();
        }

    }

    /**
     * ACTION_PICK on the external images collection limits the choice to gallery images, and the
     * result arrives with IMAGE_PICKER_CODE.
     */
    private void imagePicker() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, IMAGE_PICKER_CODE);
    }
    private void videoPicker() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), VIDEO_PICKER_CODE);
    }

    /**
     * Handles three results. A picked image is passed on to the cropper, the cropper's output
     * becomes the upload file, and a picked video becomes the upload file directly. A cancelled
     * result fails the RESULT_OK check and changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == IMAGE_PICKER_CODE) {
            Uri uri = data.getData();
            if(uri != null)
            {
                // The picked URI is passed as a string under "DATA". The cropped image comes back
                // as a URI string under "RESULT" with request code 101.
                Intent intent = new Intent(activity, CropperActivity.class);
                intent.putExtra("DATA", uri.toString());
                startActivityForResult(intent,101);
            }
            else
            {
                Toast.makeText(activity, "Unable to Fetch Image From gallery. Try Again", Toast.LENGTH_SHORT).show();
            }


        }
        // Cropped image returned by CropperActivity
        if (resultCode == RESULT_OK && requestCode == 101) {
            String result=data.getStringExtra("RESULT");
            if(result != null)
            {

                Uri resultURI = Uri.parse(result);
                Bitmap bitmap = null;
                try {
                    // If decoding fails, the exception text is shown and bitmap stays null, so any
                    // earlier selection is kept unchanged.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultURI);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                }
                if (bitmap != null) {
                    // formValidation only compares this string with "0". The multipart upload
                    // sends the file at sImagePath, not this Base64 text.
                    sPostImageVideo = encodeImage(bitmap);
                    // The cropped file is the one uploaded.
                    sImagePath = RealPathUtil.getRealPath(activity, resultURI);
                    sPostFileType = "Image";
                    // FIT_XY stretches the preview to fill the view whatever the image's aspect
                    // ratio.
                    ivChooseImageVideo.setImageURI(resultURI);
                    ivChooseImageVideo.setScaleType(ImageView.ScaleType.FIT_XY);
                }

            }

        }
        if (resultCode == RESULT_OK && requestCode == VIDEO_PICKER_CODE) {
            Uri selectedVideoUri = data.getData();
            selectedVideoUri.getPath();
            // For a video, sPostImageVideo holds the resolved file path rather than encoded
            // content. A null path shows "Video Not Found" instead of the preview and leaves no
            // file chosen.
            sPostImageVideo = RealPathUtil.getRealPath(activity, selectedVideoUri);
            sImagePath = RealPathUtil.getRealPath(activity, selectedVideoUri);
            if(sPostImageVideo != null)
            {
                sPostFileType = "Video";
                ivChooseVideo.setVisibility(View.GONE);
                videoViewChooseVideo.setVisibility(View.VISIBLE);

                // The thumbnail is built from the file path and set as the VideoView's background
                // as a still preview. The video itself is not loaded or played here.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(sPostImageVideo, MediaStore.Images.Thumbnails.MINI_KIND);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(thumb);
                videoViewChooseVideo.setBackgroundDrawable(bitmapDrawable);
            }
            else
            {
                // Resetting to "0" makes formValidation treat the video as not chosen.
                sPostImageVideo = "0";
                Toast.makeText(activity, "Video Not Found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with DEFAULT flags, which insert line
     * breaks into the output text.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    private void uploadAdd() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.POST_IMAGE_VIDEO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String sMsg = jsonObject.getString("msg");
                            boolean error = jsonObject.getBoolean("error");

                            Log.e("serverMessage", sMsg);

                            if (error) {
                                Toast.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();
								onBackPressed();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressDialog.dismiss();
                        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id",sUserId);
                params.put("post_title",sPostTitle);
                params.put("post_description",sPostDescription);
                params.put("post_image_video",sPostImageVideo);
                params.put("post_type",sPostType);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                PostAdActivity.TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }

    /**
     * Builds the request from the current field values: the file at sImagePath as part
     * "post_image_video", plus the user id, title, description and type as text parts. All of them
     * go through ApiService.addProductData. sImagePath must hold a path to a readable file,
     * because new File throws on a null path.
     */
    private void uploadProductWithImage() {

        progressDialog.show();

        // The callback executor posts each result to the main looper, so the callbacks below can
        // dismiss the dialog and show toasts directly.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Url.ROOT_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        File file = new File(sImagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the file name taken from the local path; for example, a path ending
        // in clip.mp4 is sent with the file name clip.mp4.
        MultipartBody.Part body = MultipartBody.Part.createFormData("post_image_video", file.getName(), requestFile);
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), sUserId);
        RequestBody productTitle = RequestBody.create(MediaType.parse("multipart/form-data"), sPostTitle);
        RequestBody productDescription = RequestBody.create(MediaType.parse("multipart/form-data"), sPostDescription);
        RequestBody postType = RequestBody.create(MediaType.parse("multipart/form-data"), sPostType);

        ApiService apiService = retrofit.create(ApiService.class);
        Call<ProductAddResponseData> call = apiService.addProductData(body,userId,productTitle,productDescription,postType);
        call.enqueue(new Callback<ProductAddResponseData>() {
            @Override
            public void onResponse(Call<ProductAddResponseData> call, retrofit2.Response<ProductAddResponseData> response) {
                // isSuccessful is true only for HTTP statuses 200 to 299; other statuses take the
                // else branch. On success, the body's error flag decides between the failure toast
                // and closing the screen.
                if(response.isSuccessful())
                {
                    progressDialog.dismiss();
                    if(response.body().getError())
                    {
                        Toast.makeText(activity, "Upload Failed", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
						// onBackPressed closes this screen after a successful upload, and the
						// toast that follows is still shown.
						onBackPressed();
                        Toast.makeText(activity, "Image Upload Success", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    progressDialog.dismiss();
                    Toast.makeText(activity, "Upload Failed", Toast.LENGTH_SHORT).show();
                }

            }

            // Called for network errors and for failures to convert the response. The exception
            // text is shown as is.
            @Override
            public void onFailure(Call<ProductAddResponseData> call, Throwable t) {

                progressDialog.dismiss();
                Toast.makeText(activity, t.toString(), Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // A screen destroyed during the upload, as on a rotation, takes its dialog along.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
