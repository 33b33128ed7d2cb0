/*
 * Shows a leaderboard of users together with the current user's rank, the total user count and a
 * summed advertisement amount. onCreate locks the screen to portrait, reads the stored user id and
 * calls getAllUsersLeaderData. That method posts the id, fills the rank and user-count labels,
 * builds the list, and only when the list is non-empty chains into advertisementAmount.
 * advertisementAmount adds up the amounts of active ads into the distributeAmount field and shows
 * the total. One progress dialog is shared by both requests, shown again for the second call.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.adapter.LeaderboardShowAdapter;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.model.LeaderBoardData;
import com.dv.rojkhoj.common.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardActivity extends AppCompatActivity {

    Activity mActivity;
    TextView tvTotalUsers,tvMyRank,tvTotalAmount;
    RecyclerView recycleViewLeaderBoard;
    String sUserId;
    ProgressDialog progressDialog;
    ArrayList<LeaderBoardData> LeaderBoardData = new ArrayList<>();
    /**
     * Running total for advertisementAmount; it is only ever added to, and within this class
     * advertisementAmount runs at most once per screen, after the single leaderboard load from
     * onCreate.
     */
    int distributeAmount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);

        mActivity = this;
        // Fixed to portrait, so the activity isn't recreated by rotation.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("LeaderBoard");

        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        sUserId = SharedPrefManager.getInstance(mActivity).getUserId();

        tvTotalUsers = findViewById(R.id.tvTotalUsers);
        tvMyRank = findViewById(R.id.tvMyRank);
        tvTotalAmount = findViewById(R.id.tvTotalAmount);

        recycleViewLeaderBoard = findViewById(R.id.recycleViewLeaderBoard);
        recycleViewLeaderBoard.setHasFixedSize(true);
        recycleViewLeaderBoard.setLayoutManager(new LinearLayoutManager(mActivity));

        getAllUsersLeaderData();
    }

    /**
     * Expects a JSON object holding error, my_rank, total_users and a data array; my_rank and
     * total_users are read before error is checked, so both must be present even on an error
     * reply.
     */
    private void getAllUsersLeaderData() {
        progressDialog.show();

        LeaderBoardData.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.leaderBoardData, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);
                try {
                    progressDialog.dismiss();
                    JSONObject mainObject = new JSONObject(response);
                    boolean error = mainObject.getBoolean("error");
                    String sMyRank = mainObject.getString("my_rank");
                    // The server's "NA" (the user has no rank) is shown as 0.
                    if(sMyRank.equals("NA"))
                    {
                        tvMyRank.setText("0");
                    }
                    else {
                        tvMyRank.setText(sMyRank);
                    }
                    tvTotalUsers.setText(mainObject.getString("total_users"));

                    // When error is true, the rank and user count stay on screen, but no list is
                    // built and the amount is never fetched.
                    if(error)
                    {
                        Toast.makeText(mActivity,"No Data Found",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        JSONArray jsonArray = mainObject.getJSONArray("data");
                        // An empty data array gives no toast and no amount request, so
                        // tvTotalAmount keeps its layout text.
                        if(jsonArray.length() > 0)
                        {
                            for(int i=0;i<jsonArray.length();i++)
                            {
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                String sTotalTime = dataObject.getString("total_time");
                                // This local shadows the field; getParams below still reads the
                                // field, the current user's id.
                                String sUserId = dataObject.getString("user_id");
                                String sUserName = dataObject.getString("name");
                                String sUserPicture = dataObject.getString("picture");
                                String sUserRank = dataObject.getString("rank");
                                String sUserState = dataObject.getString("state");
                                String sUserCity = dataObject.getString("city");
                                // The key is spelled as the server returns it.
                                String sPoints = dataObject.getString("pointsss");

                                LeaderBoardData.add(new LeaderBoardData(sTotalTime,sUserId,sUserName,sUserPicture,sUserRank,sUserState,sUserCity,sPoints));
                            }

                            LeaderboardShowAdapter adapter = new LeaderboardShowAdapter(mActivity,LeaderBoardData);
                            recycleViewLeaderBoard.setAdapter(adapter);

                            // Called only after the list is shown, which makes the two requests
                            // sequential.
                            advertisementAmount();
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged; the dialog was already dismissed, so the
                    // screen just stays partly filled.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(mActivity,error.toString(),Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                // Sent as a form field named userid.
                params.put("userid",sUserId);
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    private void advertisementAmount() {
        // The first request's handler dismissed the dialog, so it is shown again for this one.
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.advertisementAmount, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);
                try {
                    progressDialog.dismiss();
                    // Expects a bare JSON array of ad objects, each carrying all nine keys.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject dataObject = jsonArray.getJSONObject(i);
                        String sId = dataObject.getString("ad_id");
                        String sTitle = dataObject.getString("title");
                        String sURL = dataObject.getString("url");
                        String sMerchantPage = dataObject.getString("merchant_page");
                        String sLatitude = dataObject.getString("latitude");
                        String sLongitude = dataObject.getString("longitude");
                        String sDistance = dataObject.getString("distance");
                        String sActiveStatus = dataObject.getString("active_status");
                        String sAmount = dataObject.getString("amount");

                        // Only active ads with a non-empty amount count: for (active "1", "50"),
                        // (active "0", "30"), (active "1", "") the total is 0 + 50 = 50, displayed
                        // as "₹ 50".
                        if(sActiveStatus.equals("1") && !sAmount.equals(""))
                        {
                            distributeAmount = distributeAmount+Integer.parseInt(sAmount);
                        }
                    }
                    tvTotalAmount.setText("₹ " + distributeAmount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(mActivity,error.toString(),Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                // No form fields are sent; the server returns the same ad list for every user.
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }
}
