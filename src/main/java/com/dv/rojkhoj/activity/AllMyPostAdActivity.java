/*
 * Lists the advertisements posted by the signed-in user. onCreate locks portrait, reads the user
 * id from SharedPrefManager and calls getPostAdData once. That call posts the id to
 * Url.MyUploadedAdd, parses the JSON array reply into the AdvertisementDetails list and binds it
 * to the RecyclerView through MyUploadedAddGridAdapter. The options menu opens PostAdActivity to
 * create a new ad, and the list is fetched only when this activity is created.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.adapter.MyUploadedAddGridAdapter;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.model.AdvertisementDetails;
import com.dv.rojkhoj.common.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllMyPostAdActivity extends AppCompatActivity {
    Activity activity;
    ProgressDialog progressDialog;
    String sUserId;
    RecyclerView recycleViewMyPostAdd;
    MyUploadedAddGridAdapter myUploadedAddGridAdapter;
    /**
     * The field shares its name with the model type. It is the list handed to the adapter and is
     * rebuilt by each fetch.
     */
    ArrayList<AdvertisementDetails> AdvertisementDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_my_post_ad);
        activity = this;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setTitle("My Posted Add");
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait..");

        sUserId = SharedPrefManager.getInstance(activity).getUserId();
        recycleViewMyPostAdd = findViewById(R.id.recycleViewMyPostAdd);
        // Tells the RecyclerView that its own size does not change with the adapter contents, so
        // item changes need not trigger a relayout of the view itself.
        recycleViewMyPostAdd.setHasFixedSize(true);
        recycleViewMyPostAdd.setLayoutManager(new LinearLayoutManager(activity));
        getPostAdData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_new_advetisement_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionAddNewAdvertisement:
                Intent intent = new Intent(activity, PostAdActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void getPostAdData() {
        progressDialog.show();
        // Cleared before the request so that a repeated fetch does not append duplicates after
        // rows already loaded.
        AdvertisementDetails.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.MyUploadedAdd, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("MyAdPostResponse", response);
                try {
                    progressDialog.dismiss();
                    // The reply must be a JSON array of ad objects, each with every key read
                    // below. One missing key throws, the loop stops, no adapter is set and the
                    // exception text is toasted. An empty array yields an adapter with no rows.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int d = 0; d < jsonArray.length(); d++) {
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
                        // A fixed text is passed as the location, not a value from the reply.
                        String sGoogleLocation = "google_location";
                        // The constructor order differs from the read order: banner comes before
                        // title, and distance and shop status come before the visit count.
                        AdvertisementDetails.add(new AdvertisementDetails(sId, sBanner, sTitle, sURL, sMerchantPage, sLat, sLog, sDistance, sShopOnOffStatus, sVisitCount, sGoogleLocation));
                    }
                    // A new adapter is built on every successful fetch rather than notifying an
                    // existing one.
                    myUploadedAddGridAdapter = new MyUploadedAddGridAdapter(activity, AdvertisementDetails);
                    recycleViewMyPostAdd.setAdapter(myUploadedAddGridAdapter);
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
                // The user id is the only parameter sent, so which ads come back depends on it
                // alone.
                params.put("userid", sUserId);
                return params;
            }
        };

        // No retry policy is set here, so Volley's default timeout and retries apply.
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }
}
