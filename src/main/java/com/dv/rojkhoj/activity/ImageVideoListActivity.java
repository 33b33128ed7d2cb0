/*
 * Shows the signed-in user's own posted images and videos in two tabbed lists fetched from the
 * server. onCreate reads the stored user id, sets up both recycler views and tab labels, then
 * calls getPostedImageVideo. That method posts the id, splits the returned array by post_type into
 * two lists, and attaches only the image list's adapter. The video list reaches the screen only
 * when its tab is clicked, while clicking the image tab fetches everything again. The
 * stringRequest field keeps the newest request so onDestroy can cancel it.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.adapter.SelfUploadImageAdapter;
import com.dv.rojkhoj.adapter.SelfUploadVideoAdapter;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.model.SelfUploadImageModel;
import com.dv.rojkhoj.model.SelfUploadVideoModel;
import com.dv.rojkhoj.common.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageVideoListActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    ProgressDialog progressDialog;
    /**
     * Read once in onCreate; the request's getParams reads this field when Volley builds the body,
     * so it must be set before the first fetch is queued.
     */
    String sUserId;
    RecyclerView recycleViewPostedImage,recycleViewPostedVideo;
    TextView tvAllVideoPost, tvAllImagePost;

    /**
     * Only the most recent request is held here, so onDestroy can cancel just that one.
     */
    StringRequest stringRequest;
    SelfUploadImageAdapter imageAdapter;
    SelfUploadVideoAdapter videoAdapter;

    /**
     * Both lists are cleared at the start of each fetch and refilled from the response, so a
     * refetch replaces items rather than appending; the adapters are built on these lists.
     */
    ArrayList<SelfUploadImageModel> ImageUploadData = new ArrayList<>();
    ArrayList<SelfUploadVideoModel> VideoUploadData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_video_list);

        activity = this;
        // Not cancelable, so back presses and outside taps don't close it; only the response
        // handlers and onDestroy dismiss it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        setTitle("Self Product List");

        sUserId = SharedPrefManager.getInstance(activity).getUserId();

        recycleViewPostedImage = findViewById(R.id.recycleViewPostedImage);
        recycleViewPostedImage.setLayoutManager(new LinearLayoutManager(activity));
        recycleViewPostedImage.setHasFixedSize(true);
        
        recycleViewPostedVideo = findViewById(R.id.recycleViewPostedVideo);
        recycleViewPostedVideo.setLayoutManager(new LinearLayoutManager(activity));
        recycleViewPostedVideo.setHasFixedSize(true);
        
        tvAllVideoPost = findViewById(R.id.tvAllVideoPost);
        tvAllVideoPost.setOnClickListener(this);
        
        tvAllImagePost = findViewById(R.id.tvAllImagePost);
        tvAllImagePost.setOnClickListener(this);
        
        // The first load fills both lists, but only the image list gets an adapter, so the image
        // tab is what shows at start.
        getPostedImageVideo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_new_advetisement_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId())
        {
            // Returns true so the click counts as handled; any other item falls through to the
            // superclass.
            case R.id.actionAddNewAdvertisement:
                Intent intent = new Intent(activity,AddNewImageVideoActivity.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getPostedImageVideo() {
        progressDialog.show();

        ImageUploadData.clear();
        VideoUploadData.clear();

        stringRequest = new StringRequest(Request.Method.POST, Url.SELF_POSTED_IMAGE_VIDEO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);
                try {

                    // Dismissed before parsing so the dialog closes even when the JSON turns out
                    // to be malformed.
                    progressDialog.dismiss();
                    JSONArray jsonArray = new JSONArray(response);

                    // Every element must carry all eight keys: getString throws JSONException on a
                    // missing key, which ends the loop with the items added so far, skips setting
                    // the image adapter and shows the exception as a toast.
                    for (int i=0;i<jsonArray.length();i++) {

                        JSONObject dataObject = jsonArray.getJSONObject(i);
                        String sId = dataObject.getString("id");
                        String sServerUserId = dataObject.getString("user_id");
                        String sPostedImageVideo = dataObject.getString("post_image_video");
                        String sPostTitle = dataObject.getString("post_title");
                        String sPostDescription = dataObject.getString("post_description");
                        String sPostType = dataObject.getString("post_type");
                        String sPostActiveStatus = dataObject.getString("active");
                        String sVideoName = dataObject.getString("video");
                        // The comparison is exact and case-sensitive, so any other value, for
                        // example "image" or "Video", lands in the video list.
                        if(sPostType.equals("Image"))
                        {
                            ImageUploadData.add(new SelfUploadImageModel(sId,
                                    sServerUserId,
                                    sPostedImageVideo,
                                    sPostTitle,
                                    sPostDescription,
                                    sPostType,
                                    sPostActiveStatus,
                                    sVideoName));
                        }
                        else {
                            VideoUploadData.add(new SelfUploadVideoModel(sId, sServerUserId, sPostedImageVideo, sPostTitle, sPostDescription, sPostType, sPostActiveStatus,sVideoName));
                        }
                    }
                    // A fresh adapter is attached on each successful response; the video list view
                    // is not touched here.
                    imageAdapter = new SelfUploadImageAdapter(activity, ImageUploadData);
                    recycleViewPostedImage.setAdapter(imageAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server failure: the dialog closes and the error text is toasted,
                // while the lists stay as cleared.
                progressDialog.dismiss();
                Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sent as a form field named user_id.
                params.put("user_id", sUserId);
                return params;
            }
        };
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);

    }

    @Override
    protected void onDestroy() {
        // A screen closed or rotated while its list loads drops the request and its dialog.
        stringRequest.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The video tab makes no request: it builds an adapter over VideoUploadData as the latest
        // response left it, so a click before that response arrives shows whatever the list holds
        // then.
        if(v == tvAllVideoPost)
        {
            recycleViewPostedImage.setVisibility(View.GONE);
            recycleViewPostedVideo.setVisibility(View.VISIBLE);
            videoAdapter = new SelfUploadVideoAdapter(activity, VideoUploadData);
            recycleViewPostedVideo.setAdapter(videoAdapter);
            
            tvAllVideoPost.setTextColor(Color.WHITE);
            tvAllVideoPost.setBackgroundColor(getColor(R.color.purple_700));

            tvAllImagePost.setTextColor(Color.BLACK);
            tvAllImagePost.setBackgroundColor(Color.WHITE);
        }
        
        // The image tab triggers a full refetch, which clears both lists first and sets a new
        // image adapter when the response lands.
        if(v == tvAllImagePost)
        {
            recycleViewPostedVideo.setVisibility(View.GONE);
            recycleViewPostedImage.setVisibility(View.VISIBLE);
            getPostedImageVideo();
            tvAllImagePost.setTextColor(Color.WHITE);
            tvAllImagePost.setBackgroundColor(getColor(R.color.purple_700));

            tvAllVideoPost.setTextColor(Color.BLACK);
            tvAllVideoPost.setBackgroundColor(Color.WHITE);
        }
    }
}
