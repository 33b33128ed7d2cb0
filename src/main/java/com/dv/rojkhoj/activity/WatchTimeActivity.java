/*
 * Shows the user's total watch time in a text view and per-app watch times in a four-column grid.
 * onCreate sets up the views and immediately posts the stored user id. The reply is a JSON object
 * with an "error" flag, "total_watchtime", "points", and a "data" array of apps. The list is
 * cleared before each request and rebuilt from the reply.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.adapter.WatchTimeListAdapter;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.model.WatchTimeAppDetails;
import com.dv.rojkhoj.common.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchTimeActivity extends AppCompatActivity {

    Activity mActivity;
    ProgressDialog progressDialog;

    RecyclerView recycleViewWatchTimeApplication;
    /**
     * Refilled from the "data" array on each request; the adapter displays this same list.
     */
    ArrayList<WatchTimeAppDetails> WatchAppList = new ArrayList<>();

    TextView tvTotalWatchTime;

    String sUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_time);
        setTitle("Watch Time");

        mActivity = this;
        // Locks the screen to portrait.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        progressDialog = new ProgressDialog(mActivity);
        // Not cancelable, so it stays up until a callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");

        sUserId = SharedPrefManager.getInstance(mActivity).getUserId();

        tvTotalWatchTime = findViewById(R.id.tvTotalWatchTime);

        recycleViewWatchTimeApplication = findViewById(R.id.recycleViewWatchTimeApplication);
        recycleViewWatchTimeApplication.setHasFixedSize(true);
        // Four app tiles per row.
        recycleViewWatchTimeApplication.setLayoutManager(new GridLayoutManager(mActivity, 4));

        getWatchTimeAndPoints();
    }

    private void getWatchTimeAndPoints() {

        progressDialog.show();

        // Cleared before posting so repeat calls do not duplicate apps.
        WatchAppList.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.totalWatchTimeAndPoints,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Response", response);
                        try {
                            // Dismissed before parsing, so a JSONException still closes the
                            // dialog.
                            progressDialog.dismiss();

                            JSONObject mainObject = new JSONObject(response);

                            // A missing "error" key throws and ends in the same "No Data Found"
                            // toast as a true flag.
                            boolean error = mainObject.getBoolean("error");
                            if (error) {
                                Toast.makeText(mActivity, "No Data Found", Toast.LENGTH_SHORT).show();
                            } else { // getting watch time and points

                                String sTotalWatchTime = mainObject.getString("total_watchtime");
                                // The value is not kept, but a missing "points" key still throws
                                // and skips the rest of the parsing.
                                mainObject.getString("points");

                                // A JSON null read with getString comes back as the text "null".
                                // Both it and "0" display as 00:00:00; any other value, such as
                                // "01:15:30", is shown as sent.
                                if (sTotalWatchTime.equals("null")) {
                                    tvTotalWatchTime.setText("00:00:00");
                                } else if (sTotalWatchTime.equals("0")) {
                                    tvTotalWatchTime.setText("00:00:00");
                                } else {
                                    tvTotalWatchTime.setText(sTotalWatchTime);
                                }

                                JSONArray jsonArray = mainObject.getJSONArray("data");

                                // An empty array sets no adapter, so the grid keeps whatever it
                                // showed before.
                                if (jsonArray.length() > 0) {
                                    for (int r = 0; r < jsonArray.length(); r++) {
                                        JSONObject dataObject = jsonArray.getJSONObject(r);

                                        String sAppName = dataObject.getString("app_name");
                                        String sAppLogo = dataObject.getString("app_logo");
                                        String sAppWatchTime = dataObject.getString("watch_time");

                                        // Each app is added in server order with its name, logo
                                        // and watch time strings.
                                        WatchAppList.add(new WatchTimeAppDetails(sAppName, sAppLogo, sAppWatchTime));
                                    }

                                    recycleViewWatchTimeApplication.setAdapter(
                                            new WatchTimeListAdapter(mActivity, WatchAppList));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // If parsing fails after the total was set, that total stays on
                            // screen.
                            Toast.makeText(mActivity, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Shows Volley's error description; the total and grid are left untouched.
                        Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // The only form field sent is userid.
                params.put("userid", sUserId);
                return params;
            }
        };
        // Queued on the shared request queue; the callbacks run when it completes.
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }
}
