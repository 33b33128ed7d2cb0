/*
 * Shows every user's points in one list, lets the current user ask another user for points, and
 * lists the point requests the user has sent or received so pending incoming ones can be accepted
 * or rejected. onCreate reads the user's id, name and image from SharedPrefManager and starts two
 * POSTs: one fills LeaderBoardData for the first list, the other stores the user's own balance in
 * sSelfUserPoints. Tapping a row's request control opens a dialog whose submit posts to
 * Url.SEND_POINT_REQUEST. Tapping the second tab reloads requests from Url.VIEW_POINT_REQUEST into
 * PointRequestData, and accepting or rejecting one posts to Url.ACCEPT_POINT_REQUEST. Both
 * adapters share MenuViewHolder and one row layout, and each request shows the shared
 * progressDialog until its Volley callback dismisses it.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.model.LeaderBoardData;
import com.dv.rojkhoj.model.PointViewRequest;
import com.dv.rojkhoj.common.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the two tab labels, tvAllUsersList and tvPointAcceptRequest,
 * which onClick tells apart by identity.
 */
public class PointExchangeActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvAllUsersList,tvPointAcceptRequest;
    RecyclerView recycleViewAllUsersListwithPoints,recycleViewPointRequestPoints;
    /**
     * Leaderboard rows, cleared and refilled by getAllUsersPointsData and handed by reference to
     * AllUserPointsShowAdapter, so the adapter reads this same list.
     */
    ArrayList<LeaderBoardData> LeaderBoardData = new ArrayList<>();
    Activity activity;
    ProgressDialog progressDialog;
    /**
     * Filled once in onCreate from SharedPrefManager; sUserIdShared is posted as the userid
     * parameter and compared with row ids to tell the user's own rows and requests apart.
     */
    String sUserIdShared,sUserName,sUserImage ;
    /**
     * Requests that involve the current user, cleared at the start of each getPointRequestData
     * call and shared by reference with AllPointRequestAdapter.
     */
    ArrayList<PointViewRequest> PointRequestData = new ArrayList<>();
    /**
     * Stays null until the watch-time response arrives without an error; the accept handler reads
     * null as an unlimited balance.
     */
    String sSelfUserPoints;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_exchange);
        setTitle("Points Exchange");

        activity = PointExchangeActivity.this;
        // Fixes the screen to portrait, so the activity is not recreated by rotation and the
        // loaded lists stay in place.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


            progressDialog = new ProgressDialog(activity);
            // Not cancelable, so back cannot close the dialog while a request runs; only the
            // response or error callbacks dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait...");

            sUserIdShared = SharedPrefManager.getInstance(activity).getUserId();
            sUserName = SharedPrefManager.getInstance(activity).getUserFullName();
            sUserImage = SharedPrefManager.getInstance(activity).getUserImage();

            recycleViewAllUsersListwithPoints = findViewById(R.id.recycleViewAllUsersListwithPoints);
            recycleViewAllUsersListwithPoints.setLayoutManager(new LinearLayoutManager(activity));

            recycleViewPointRequestPoints = findViewById(R.id.recycleViewPointRequestPoints);
            // Fixed size tells the RecyclerView that adapter changes don't alter its own
            // dimensions, so it skips a relayout when the list is refreshed.
            recycleViewPointRequestPoints.setHasFixedSize(true);
            recycleViewPointRequestPoints.setLayoutManager(new LinearLayoutManager(activity));

            tvAllUsersList = findViewById(R.id.tvAllUsersList);
            tvAllUsersList.setOnClickListener(this);

            tvPointAcceptRequest = findViewById(R.id.tvPointAcceptRequest);
            tvPointAcceptRequest.setOnClickListener(this);


            // Both requests run at once on one dialog; the first callback to arrive dismisses it,
            // so the dialog can close before the second answer is in.
            getAllUsersPointsData();
            getWatchTimeAndPoints();
        }


    /**
     * Posts userid to Url.leaderBoardData and expects an object with error, my_rank, total_users
     * and a data array; each array element becomes one LeaderBoardData row in the first list.
     */
    private void getAllUsersPointsData() {
        progressDialog.show();
        // Emptied before the request so a reload doesn't append to old rows.
        LeaderBoardData.clear();
        StringRequest stringRequest  =new StringRequest(
                Request.Method.POST, Url.leaderBoardData,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response",response);
                        try {
                            progressDialog.dismiss();
                            JSONObject mainObject = new JSONObject(response);
                            boolean error = mainObject.getBoolean("error");
                            // my_rank and total_users are read and discarded, but getString throws
                            // when a key is missing, so a response without them falls into the
                            // catch and shows "No Data Found".
                            mainObject.getString("my_rank");

                            mainObject.getString("total_users");

                            if(error){
                                Toast.makeText(activity,
                                        "No Data Found", Toast.LENGTH_SHORT).show();
                            }else
                            {
                                JSONArray jsonArray = mainObject.getJSONArray("data");
                                // An empty data array sets no new adapter and shows no message.
                                if(jsonArray.length() > 0)
                                {

                                    for(int r = 0 ;r < jsonArray.length();r++)
                                    {
                                        JSONObject dataObject = jsonArray.getJSONObject(r);
                                        String sTotalTime = dataObject.getString("total_time");
                                        String sUserId = dataObject.getString("user_id");
                                        String sUserName = dataObject.getString("name");
                                        String sUserPicture = dataObject.getString("picture");
                                        String sUserRank = dataObject.getString("rank");
                                        String sUserState = dataObject.getString("state");
                                        String sUserCity = dataObject.getString("city");
                                        // The points value comes from the key pointsss, as the
                                        // server names it; any missing key throws and ends the
                                        // loop in the catch.
                                        String sPoints = dataObject.getString("pointsss");

                                        LeaderBoardData.add(new
                                                com.dv.rojkhoj.model.LeaderBoardData(sTotalTime,sUserId,sUserName,sUserPicture
                                                ,sUserRank,sUserState,sUserCity,sPoints));
                                    }

                                    // A fresh adapter is set after each load, holding the same
                                    // LeaderBoardData list.
                                    recycleViewAllUsersListwithPoints.setAdapter(new
                                            AllUserPointsShowAdapter(activity,LeaderBoardData));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON gets the same toast as a server reply with error
                            // true.
                            Toast.makeText(activity, "No Data Found", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Network or HTTP failures show Volley's error text as given.
                Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley sends this map as the form-encoded POST body.
                params.put("userid",sUserIdShared);
                return params;

            }
        };
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }

    /**
     * Posts userid to Url.totalWatchTimeAndPoints and keeps only the points field, which later
     * caps what the user can accept in AllPointRequestAdapter.
     */
    private void getWatchTimeAndPoints() {
        progressDialog.show();
        StringRequest stringRequest  =new StringRequest(
                Request.Method.POST, Url.totalWatchTimeAndPoints,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response",response);
                        try {
                            progressDialog.dismiss();
                            JSONObject mainObject = new JSONObject(response);
                            boolean error = mainObject.getBoolean("error");

                            if(error){
                                Toast.makeText(activity,
                                        "No Data Found", Toast.LENGTH_SHORT).show();
                            }else
                            {
                               // Kept as the raw string; the accept handler parses it to a double
                               // and truncates it.
                               sSelfUserPoints = mainObject.getString("points");
                            }

                        } catch (JSONException e) {
                            // A parse failure is only logged, so sSelfUserPoints keeps its earlier
                            // value, null on first load.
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
                params.put("userid",sUserIdShared);
                return params;

            }
        };
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }


    /**
     * Binds each leaderboard row: shortened points, name, city and state, Base64 picture, and a
     * request control that opens openCustomAlert for any user but the current one.
     */
    public class AllUserPointsShowAdapter extends RecyclerView.Adapter<MenuViewHolder>
    {
        Context context;
        ArrayList<LeaderBoardData> LeaderBoardData;

        public AllUserPointsShowAdapter(Context context, ArrayList<LeaderBoardData> LeaderBoardData) {
            this.context = context;
            this.LeaderBoardData = LeaderBoardData;

            // Stable ids stay off, so items are matched by position only.
            this.setHasStableIds(false);
        }


        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the XML root's own layout params are not applied to
            // the row.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_user_points_data_view,null);

            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MenuViewHolder viewHolder,final int position) {
          final String sUserId = LeaderBoardData.get(position).getsUserId();
          final String sName = LeaderBoardData.get(position).getsName();
          final String sPicture = LeaderBoardData.get(position).getsPicture();
          String sState = LeaderBoardData.get(position).getsState();
         String  sCity = LeaderBoardData.get(position).getsCity();
          final String  sTotalPoints = LeaderBoardData.get(position).getsPoints();

         // Points over five characters are cut. "1234.5678" has four whole digits and becomes
         // "1234"; "12.3456" keeps Math.max(4, 2) = 4 characters, "12.3"; "1234567" has no dot, so
         // all seven stay. The end index never passes the length, since the length is above five
         // and iWholeDigits is at most the length.
         if(sTotalPoints.length() > 5)
            {
                // Shortens only the fraction: the whole part is always shown
                int iWholeDigits = sTotalPoints.contains(".") ? sTotalPoints.indexOf('.') : sTotalPoints.length();
                String sSubTotalPoints = sTotalPoints.substring(0, Math.max(4, iWholeDigits));
                viewHolder.tvTotalEarnPointsAllUsers.setText(sSubTotalPoints);
            }else
            {
                viewHolder.tvTotalEarnPointsAllUsers.setText(sTotalPoints);

            }

         viewHolder.tvUserAllPointsName.setText(sName);
         // Shown as "City(State)".
         viewHolder.tvUserCityState11.setText(sCity+"("+ sState+ ")");




            if(position == 17)
            {
                Log.d("TAG", "onBindViewHolder: "+sPicture);
            }

            // The text "null" is what getString yields for a JSON null; both "null" and "0" fall
            // back to the choose_logo drawable.
            if(!sPicture.equals("null")) {
                if (!sPicture.equals("0")) {
                    try {


                        // Base64 that doesn't decode throws IllegalArgumentException and only
                        // logs; bytes that are not an image make decodeByteArray return null, and
                        // setImageBitmap(null) shows no picture.
                        byte[] decodedString = Base64.decode(sPicture, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        viewHolder.ivShowUserPointsImage.setImageBitmap(decodedByte);
                    } catch (Exception e) {
                        Log.e("ImageBase64", "StringNotFound");
                    }
                } else {
                    viewHolder.ivShowUserPointsImage.setImageResource(R.drawable.choose_logo);
                }
            } else {
                viewHolder.ivShowUserPointsImage.setImageResource(R.drawable.choose_logo);
            }


          // The listener captures this row's values as finals, so a recycled holder gets a new
          // listener on each bind.
          viewHolder.tvMakeRequest.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {

                  // A user can't request points from their own row.
                  if(sUserId.equals(sUserIdShared))
                  {
                            Toast.makeText(context, "Request Not Allowed", Toast.LENGTH_SHORT).show();
                  }else
                  {
                      // The row's full, unshortened points string becomes the upper limit in the
                      // dialog.
                      openCustomAlert(sTotalPoints,sUserId,sName,sPicture);
                  }

              }
          });



        }

        @Override
        public int getItemCount() {
            return LeaderBoardData.size();
        }
    }




    @Override
    public void onClick(View view) {


        // The first tab only switches visibility and colors; it does not reload the leaderboard.
        if(view == tvAllUsersList)
        {
            recycleViewPointRequestPoints.setVisibility(View.GONE);
            recycleViewAllUsersListwithPoints.setVisibility(View.VISIBLE);

            tvAllUsersList.setTextColor(Color.WHITE);
            tvAllUsersList.setBackgroundColor(getColor(R.color.purple_700));

            tvPointAcceptRequest.setTextColor(Color.BLACK);
            tvPointAcceptRequest.setBackgroundColor(Color.WHITE);
        }

        // The second tab shows the request list and reloads it on every tap.
        if(view == tvPointAcceptRequest)
        {
            recycleViewPointRequestPoints.setVisibility(View.VISIBLE);
            recycleViewAllUsersListwithPoints.setVisibility(View.GONE);

            tvPointAcceptRequest.setTextColor(Color.WHITE);
            tvPointAcceptRequest.setBackgroundColor(getColor(R.color.purple_700));

            tvAllUsersList.setTextColor(Color.BLACK);
            tvAllUsersList.setBackgroundColor(Color.WHITE);

            getPointRequestData();
        }

    }



    /**
     * Builds the request dialog for one target user; sMaxPoints is that user's points string and
     * bounds what can be asked for.
     */
    private void openCustomAlert(String sMaxPoints, String sReceiveUserId,String sName,String sPic) {
        final androidx.appcompat.app.AlertDialog.Builder  mBuilder = new AlertDialog.Builder(this);
        View  mView = LayoutInflater.from(this).inflate(R.layout.make_request_dialog,null);

        // With cancel off, only the close label or a valid submit dismisses the dialog.
        mBuilder.setCancelable(false);
        mBuilder.setView(mView);

        final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();

        TextView tvCloseDialog = mView.findViewById(R.id.tvCloseDialog);

        EditText edtPointRequest = mView.findViewById(R.id.edtPointRequest);
        Button  btnSubmitRequest = mView.findViewById(R.id.btnSubmitRequest);

        btnSubmitRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               String sTempText = edtPointRequest.getText().toString();
                // The limit is truncated, not rounded: "250.75" becomes 250, so 250 is accepted
                // and 251 gives "Invalid Request".
                double sMaxDouble= Double.parseDouble(sMaxPoints);

                int maxPoints = (int)sMaxDouble;
               if(sTempText.isEmpty())
               {

                   Toast.makeText(activity, "Please Fill Points to Send Request", Toast.LENGTH_SHORT).show();
               }else if(Long.parseLong(sTempText) > maxPoints)
               {
                   // On empty or too large input the dialog stays open so the amount can be
                   // corrected.
                   Toast.makeText(activity, "Invalid Request", Toast.LENGTH_SHORT).show();


               }else {
                   // The request is queued before the dialog closes; its result arrives later as a
                   // toast.
                   sendPointRequest(sReceiveUserId, sTempText,sName,sPic);
                   dialog.dismiss();
               }
            }
        });

        tvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.show();
        // Set again on the shown dialog, matching the builder's non-cancelable setting.
        dialog.setCancelable(false);

    }






    /**
     * Posts the sender's id and name from the fields set in onCreate, and the receiver's id, name
     * and the amount as typed, to Url.SEND_POINT_REQUEST.
     */
    private void sendPointRequest(String sReceiveUserId, String sPoints,String sName,String sPic) {
        progressDialog.show();
        StringRequest stringRequest  =new StringRequest(
                Request.Method.POST, Url.SEND_POINT_REQUEST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response",response);
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            // Both msg and error must be present; a missing key ends in the catch
                            // with no toast.
                            String sMsg = jsonObject.getString("msg");
                            boolean error = jsonObject.getBoolean("error");

                            Log.e("serverMessage",sMsg);
                            // The server's msg is shown whether error is true or false.
                            if(error)
                            {
                                Toast.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();

                            }else
                            {
                                Toast.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();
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

                params.put("send_user_id",sUserIdShared);
                params.put("send_user_name",sUserName);
                params.put("receive_user_id",sReceiveUserId);
                params.put("receive_user_name",sName);
                params.put("receive_points",sPoints);
                return params;

            }
        };
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches all point requests from Url.VIEW_POINT_REQUEST and keeps only those the current user
     * sent or received.
     */
    private void getPointRequestData() {
        progressDialog.show();
        PointRequestData.clear();
        // The existing adapter holds the same PointRequestData list, so notifying now clears the
        // rows on screen while the new data loads.
        if(recycleViewPointRequestPoints.getAdapter() != null)
        {
            recycleViewPointRequestPoints.getAdapter().notifyDataSetChanged();
        }
        StringRequest stringRequest  =new StringRequest(
                Request.Method.POST, Url.VIEW_POINT_REQUEST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response",response);
                        try {
                            progressDialog.dismiss();


                            // The reply is a bare JSON array, not the error-and-data object the
                            // other calls read.
                            JSONArray jsonArray = new JSONArray(response);
                            for(int d = 0 ; d < jsonArray.length();d++)
                            {
                                JSONObject dataObject = jsonArray.getJSONObject(d);
                                     String sId=dataObject.getString("id");

                                 String sSendUserId = dataObject.getString("send_to_user_id");
                                 String sSendUserName = dataObject.getString("send_user_name");
                                 String sReceiveId = dataObject.getString("receive_to_user_id");

                                 String sReceiveName = dataObject.getString("receive_user_name");
                                 String sReceivePoints = dataObject.getString("receive_point_amount");
                                 String sPointStatus = dataObject.getString("point_status");
                                 String sReceiveUserImage = dataObject.getString("receive_user_image");

                                // Only keep requests sent or received by the current user
                                if(sUserIdShared.equals(sSendUserId) || sUserIdShared.equals(sReceiveId)) {
                                    PointRequestData.add(new

                                            PointViewRequest(sId,sSendUserId, sSendUserName, sReceiveId, sReceiveName,sReceiveUserImage, sReceivePoints, sPointStatus));
                                }

                                }

                            // With no matching requests no adapter is set; the list stays empty
                            // because it was cleared and notified before the request.
                            if(PointRequestData.size() > 0)
                            {
                                // A new adapter is made on each reload, reading the refilled
                                // PointRequestData.
                                recycleViewPointRequestPoints.setAdapter(new AllPointRequestAdapter(activity,PointRequestData));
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
                params.put("userid",sUserIdShared);
                return params;

            }
        };
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }


    /**
     * Binds each request row from the current user's side: as sender, the receiver's name with
     * "Request Sent"; as receiver, the sender's name with "Request Received" and accept and reject
     * controls only while the request is pending.
     */
    public class AllPointRequestAdapter extends RecyclerView.Adapter<MenuViewHolder>
    {
        Context context;
        ArrayList<PointViewRequest> PointRequest;

        public AllPointRequestAdapter(Context context, ArrayList<PointViewRequest> PointRequest) {
            this.context = context;
            this.PointRequest = PointRequest;


        }


        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the leaderboard row layout and hides the parts that don't apply to requests.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_user_points_data_view,null);

            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MenuViewHolder viewHolder,final int position) {
               final String sId = PointRequest.get(position).getsId();
               final String sPoints = PointRequest.get(position).getsPoints();
                final String  sSendUserId = PointRequest.get(position).getsSendUserId();
                String  sSendUserName = PointRequest.get(position).getsSendUserName();
                String  sReceiveName = PointRequest.get(position).getsReceiveName();
                final String  sStatus = PointRequest.get(position).getsStatus();
                final String  sReceiveUserID = PointRequest.get(position).getsReceiveUserId();

                // Status codes: "1" accepted, "2" pending, "3" rejected
                if(sUserIdShared.equals(sSendUserId) )
                {
                    // Senders can't act on their own requests, so the accept and reject controls
                    // stay hidden.
                    viewHolder.linearLayoutAcceptAndRejectPoints.setVisibility(View.GONE);
                    viewHolder.tvUserAllPointsName.setText(sReceiveName);
                    viewHolder.tvRequestType.setText("Request Sent");


                    if(sStatus.equals("3"))
                    {
                        viewHolder.tvLabelPointRequestPending.setVisibility(View.GONE);
                        viewHolder.tvLabelPointRequestAccepted.setVisibility(View.GONE);
                        viewHolder.tvLabelPointRequestRejected.setVisibility(View.VISIBLE);
                    }else if(sStatus.equals("1"))
                    {
                        viewHolder.tvLabelPointRequestPending.setVisibility(View.GONE);
                        viewHolder.tvLabelPointRequestAccepted.setVisibility(View.VISIBLE);
                        viewHolder.tvLabelPointRequestRejected.setVisibility(View.GONE);
                    }else if(sStatus.equals("2"))
                    {
                        viewHolder.tvLabelPointRequestPending.setVisibility(View.VISIBLE);
                        viewHolder.tvLabelPointRequestAccepted.setVisibility(View.GONE);
                        viewHolder.tvLabelPointRequestRejected.setVisibility(View.GONE);
                    }

                }else if(sUserIdShared.equals(sReceiveUserID))
                {
                    // Shown first for received requests; the accepted and rejected branches below
                    // hide it again, so only status "2" keeps it.
                    viewHolder.linearLayoutAcceptAndRejectPoints.setVisibility(View.VISIBLE);
                    viewHolder.tvUserAllPointsName.setText(sSendUserName);
                    viewHolder.tvRequestType.setText("Request Received");

                    if(sStatus.equals("3"))
                    {
                        viewHolder.tvLabelPointRequestPending.setVisibility(View.GONE);
                        viewHolder.tvLabelPointRequestAccepted.setVisibility(View.GONE);
                        viewHolder.tvLabelPointRequestRejected.setVisibility(View.VISIBLE);
                        viewHolder.linearLayoutAcceptAndRejectPoints.setVisibility(View.GONE);
                    }else if(sStatus.equals("1"))
                    {
                        viewHolder.tvLabelPointRequestPending.setVisibility(View.GONE);
                        viewHolder.tvLabelPointRequestAccepted.setVisibility(View.VISIBLE);
                        viewHolder.tvLabelPointRequestRejected.setVisibility(View.GONE);
                        viewHolder.linearLayoutAcceptAndRejectPoints.setVisibility(View.GONE);
                    }else if(sStatus.equals("2"))
                    {
                        viewHolder.tvLabelPointRequestPending.setVisibility(View.VISIBLE);
                        viewHolder.tvLabelPointRequestAccepted.setVisibility(View.GONE);
                        viewHolder.tvLabelPointRequestRejected.setVisibility(View.GONE);

                        // Listeners are attached only for pending received requests, the one case
                        // where the controls are visible.
                        viewHolder.tvAcceptPointRequest.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Own points not known (watchtime.php failed or has not answered): the server checks the balance
                                double sSelfDoublePoint= sSelfUserPoints == null ? Integer.MAX_VALUE : Double.parseDouble(sSelfUserPoints);

                                // Truncated like the dialog limit: a balance of "99.9" becomes 99,
                                // so a request for 100 is refused with a toast and 99 goes to the
                                // server.
                                int selfPoints = (int)sSelfDoublePoint;
                                if(Integer.parseInt(sPoints) > selfPoints )
                                {
                                    Toast.makeText(context, "You have not Sufficient Balance!", Toast.LENGTH_SHORT).show();
                                }else {
                                    // Status "1" marks the request accepted on the server.
                                    acceptPointRequest("1",sId);
                                }
                            }
                        });


                        viewHolder.tvRejectPointRequest.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Rejecting sends status "3" and needs no balance check.
                                acceptPointRequest("3",sId);

                            }
                        });
                    }
                }

                // Request amounts are shown as received, without the shortening the leaderboard
                // applies.
                viewHolder.tvTotalEarnPointsAllUsers.setText(sPoints);
                // The request control belongs to leaderboard rows and is hidden in this list.
                viewHolder.tvMakeRequest.setVisibility(View.GONE);

            }

        @Override
        public int getItemCount() {
            return PointRequest.size();
                 }
              }


    /**
     * One holder type serves both adapters; it looks up each view of all_user_points_data_view
     * once per row so binding only sets values.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder
    {
        ImageView ivShowUserPointsImage;
        TextView tvUserAllPointsName,tvTotalEarnPointsAllUsers,tvMakeRequest
                ,tvAcceptPointRequest,tvRejectPointRequest,tvUserCityState11,tvLabelPointRequestPending
                ,tvLabelPointRequestAccepted,tvLabelPointRequestRejected,tvRequestType;

        LinearLayout linearLayoutAcceptAndRejectPoints;
        public MenuViewHolder(View itemView) {
            super(itemView);

            ivShowUserPointsImage = itemView.findViewById(R.id.ivShowUserPointsImage);
            // Center crop fills the image view with the decoded picture, cutting the overflow.
            ivShowUserPointsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tvUserAllPointsName = itemView.findViewById(R.id.tvUserAllPointsName);
            tvTotalEarnPointsAllUsers = itemView.findViewById(R.id.tvTotalEarnPointsAllUsers);
            tvMakeRequest = itemView.findViewById(R.id.tvMakeRequest);
            linearLayoutAcceptAndRejectPoints = itemView.findViewById(R.id.linearLayoutAcceptAndRejectPoints);

            tvAcceptPointRequest = itemView.findViewById(R.id.tvAcceptPointRequest);
            tvRejectPointRequest = itemView.findViewById(R.id.tvRejectPointRequest);
            tvUserCityState11 = itemView.findViewById(R.id.tvUserCityState11);
            tvLabelPointRequestPending = itemView.findViewById(R.id.tvLabelPointRequestPending);
            tvLabelPointRequestAccepted = itemView.findViewById(R.id.tvLabelPointRequestAccepted);
            tvLabelPointRequestRejected = itemView.findViewById(R.id.tvLabelPointRequestRejected);
            tvRequestType = itemView.findViewById(R.id.tvRequestType);

        }
    }


    /**
     * Posts the request id and the new status, "1" to accept or "3" to reject, to
     * Url.ACCEPT_POINT_REQUEST.
     */
    private void acceptPointRequest(final String sStatus,final String sRequestId)
    {
        progressDialog.show();
        StringRequest stringRequest  =new StringRequest(
                Request.Method.POST, Url.ACCEPT_POINT_REQUEST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response",response);
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            boolean error = jsonObject.getBoolean("error");

                            if(error)
                            {
                                // A server error shows only a generic toast and keeps the screen
                                // open.
                                Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();

                            }else
                            {
                                // On success the screen is left through onBackPressed, so the
                                // changed request is not shown here again; the toast text depends
                                // on whether status "1" was sent.
                                onBackPressed();
                                Toast.makeText(activity, sStatus.equals("1") ? "Point Request Accept" : "Point Request Reject", Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // As elsewhere, network failures show Volley's error text.
                Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // Keys request_id and accept are the form fields the endpoint reads for the
                // request and its new status.
                params.put("request_id",sRequestId);
                params.put("accept",sStatus);
                return params;

            }
        };
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }




    }
