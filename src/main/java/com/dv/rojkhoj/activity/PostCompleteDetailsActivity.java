/*
 * Shows a post's detail screen with two auto-cycling image sliders and loads advertisement banners
 * into the first one from the server. onCreate hides the action bar and reads the post's title,
 * description, media flag, type and image list from the launching Intent. It then styles both
 * sliders and calls getImageSliderData. That method POSTs with no form fields and parses the reply
 * as a JSON array of advertisement objects into the AdvertisementDetails list. It then attaches a
 * SliderAdapterExample over that list to the first slider.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.adapter.SliderAdapterExample;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.model.AdvertisementDetails;
import com.dv.rojkhoj.common.Url;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostCompleteDetailsActivity extends AppCompatActivity {
    Activity activity;
    SliderView sliderView,imageSliderCompleteImageData;
    String sTitle, sDescription, sImageVideo, sPostType;
    ArrayList<String> saImageData = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * The field has the same name as its element class. In new AdvertisementDetails(...) the name
     * still means the class, while .add and .clear act on this list.
     */
    ArrayList<AdvertisementDetails> AdvertisementDetails = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_complete_details);
        getSupportActionBar().hide();

        activity = PostCompleteDetailsActivity.this;


        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");


        sTitle = getIntent().getStringExtra("sTitle");
        sDescription = getIntent().getStringExtra("sDescription");
        sImageVideo = getIntent().getStringExtra("sImageVideo");
        sPostType = getIntent().getStringExtra("sPostType");

        ArrayList imageData = (ArrayList) getIntent().getSerializableExtra("sImageData");

        sliderView = findViewById(R.id.cvSliderCompleteDetails);

        // The banner slider swipes back and forth every 2 seconds, with a white indicator for the
        // current page and gray for the others.
        sliderView.setIndicatorAnimation(IndicatorAnimations.WORM); // set indicator animation by using SliderLayout.IndicatorAnimations. :WORM or THIN_WORM or COLOR or DROP or FILL or NONE or SCALE or SCALE_DOWN or SLIDE and SWAP!!
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(2); //set scroll delay in seconds :
        sliderView.startAutoCycle();


        // Styled like the banner slider, but cycles every 5 seconds instead of 2.
        imageSliderCompleteImageData = findViewById(R.id.imageSliderCompleteImageData);

        imageSliderCompleteImageData.setIndicatorAnimation(IndicatorAnimations.WORM); // set indicator animation by using SliderLayout.IndicatorAnimations. :WORM or THIN_WORM or COLOR or DROP or FILL or NONE or SCALE or SCALE_DOWN or SLIDE and SWAP!!
        imageSliderCompleteImageData.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSliderCompleteImageData.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        imageSliderCompleteImageData.setIndicatorSelectedColor(Color.WHITE);
        imageSliderCompleteImageData.setIndicatorUnselectedColor(Color.GRAY);
        imageSliderCompleteImageData.setScrollTimeInSec(5); //set scroll delay in seconds :
        imageSliderCompleteImageData.startAutoCycle();


        // Called only after both sliders are configured, so the response handler can attach its
        // adapter to a ready view.
        getImageSliderData();

    }

    private void getImageSliderData() {
        progressDialog.show();
        // Emptied before each request so that a repeated call replaces the earlier entries instead
        // of appending duplicates.
        AdvertisementDetails.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.sliderImageData,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            // Dismissed before parsing, so the dialog closes even when parsing
                            // throws.
                            progressDialog.dismiss();
                            JSONArray jsonArray = new JSONArray(response);

                            // Every element must carry all eleven string keys read below. A
                            // missing key throws JSONException, which ends the loop and skips the
                            // adapter, keeping only the entries added before the failure.
                            for(int d = 0; d<jsonArray.length();d++) {
                                JSONObject dataObject = jsonArray.getJSONObject(d);

                                String sId = dataObject.getString("ad_id");
                                String sTitle = dataObject.getString("title");
                                String sBanner = dataObject.getString("banner");
                                String sURL = dataObject.getString("url");
                                String sMerchantPage = dataObject.getString("merchant_page");
                                String sLat = dataObject.getString("latitude");
                                String sLog = dataObject.getString("longitude");
                                String sVisitCount = dataObject.getString("visting_count");
                                String sDistance = dataObject.getString("distance");
                                String sShopOnOffStatus = dataObject.getString("shop_on_off_status");
                                String sGoogleLocation = dataObject.getString("google_location");

                                // The constructor takes arguments in a different order than they
                                // are read: banner before title, and distance and shop status
                                // before the visit count.
                                AdvertisementDetails.add(new AdvertisementDetails(sId, sBanner, sTitle, sURL, sMerchantPage, sLat, sLog, sDistance, sShopOnOffStatus, sVisitCount,sGoogleLocation));
                            }

                            // Slider Image Banner
                            SliderAdapterExample adapter = new SliderAdapterExample(activity, AdvertisementDetails);
                            // A new adapter is attached on each successful reply, replacing any
                            // earlier one. An empty array gives an adapter over an empty list.
                            sliderView.setSliderAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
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
                // Returns an empty map, so the POST body carries no form fields.
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };

        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }
}
