/*
 * Shows the wallet balance and note handed in by the caller, and loads two histories for the user
 * from the server: withdrawal requests and referral bonuses. onCreate sets up both RecyclerViews
 * and fires two POST requests through the shared RequestHandler queue. Each request sends the
 * stored user id as "userid" and expects a JSON array back. Each response is parsed row by row
 * into model objects and bound to its list through a new adapter. Two text tabs switch which
 * history card is visible, and the withdraw button checks the whole-rupee balance before opening
 * WithdrawPointsActivity.
 */
package com.dv.rojkhoj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.activity.WithdrawPointsActivity;
import com.dv.rojkhoj.adapter.ReferralHistoryAdapter;
import com.dv.rojkhoj.adapter.TransactionHistoryAdapter;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.model.ReferralModelData;
import com.dv.rojkhoj.model.TransactionHistoryData;
import com.dv.rojkhoj.common.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvWalletBalanceWallet, tvNote;
    Activity mActivity;
    /**
     * sRupees is the balance as text from the "rupees" extra; it is displayed here and parsed
     * again when the withdraw button is pressed.
     */
    String sUserId, sRupees, sNote;
    RecyclerView recycleViewTransactionHistory, recycleViewReferralHistory;
    /**
     * Backing lists for the two adapters; each list is cleared before its request so a reload
     * starts empty.
     */
    ArrayList<TransactionHistoryData> TransactionHistory = new ArrayList<>();
    ArrayList<ReferralModelData> ReferralHistory = new ArrayList<>();
    ProgressDialog progressDialog;
    Button btnWithdrawPoints;
    CardView cvReferralHistory, cvWithdrawHistory;
    TextView tvReferralHistory, tvWithdrawHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        setTitle("Wallet");
        mActivity = this;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");

        sUserId = SharedPrefManager.getInstance(mActivity).getUserId();
        sRupees = getIntent().getStringExtra("rupees");
        sNote = getIntent().getStringExtra("note");
        tvWalletBalanceWallet = findViewById(R.id.tvWalletBalanceWallet);
        // The balance is shown exactly as received, with the rupee sign in front; for example
        // "12.50" appears as "₹ 12.50".
        tvWalletBalanceWallet.setText("₹ " + sRupees);

        tvNote = findViewById(R.id.tvNote);
        tvNote.setText(sNote);

        recycleViewTransactionHistory = findViewById(R.id.recycleViewTransactionHistory);
        recycleViewTransactionHistory.setHasFixedSize(true);
        recycleViewTransactionHistory.setLayoutManager(new LinearLayoutManager(mActivity));

        tvReferralHistory = findViewById(R.id.tvReferralHistory);
        tvReferralHistory.setOnClickListener(this);

        tvWithdrawHistory = findViewById(R.id.tvWithdrawHistory);
        tvWithdrawHistory.setOnClickListener(this);

        cvReferralHistory = findViewById(R.id.cvReferralHistory);
        cvWithdrawHistory = findViewById(R.id.cvWithdrawHistory);

        recycleViewReferralHistory = findViewById(R.id.recycleViewReferralHistory);
        recycleViewReferralHistory.setHasFixedSize(true);
        recycleViewReferralHistory.setLayoutManager(new LinearLayoutManager(mActivity));

        btnWithdrawPoints = findViewById(R.id.btnWithdrawPoints);
        btnWithdrawPoints.setOnClickListener(this);

        // Both requests start at once and share the one progress dialog, so whichever response or
        // error arrives first dismisses it.
        getTransactionHistory();
        getReferralHistory();
    }

    private void getTransactionHistory() {
        progressDialog.show();
        TransactionHistory.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.MY_WITHDRAW_POINT_REQUEST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The rows hold account numbers, IFSC codes and UPI ids, so the body is not logged.
                Log.e("Response", "withdraw history received");
                try {
                    progressDialog.dismiss();
                    // The body must be a top-level JSON array; any other shape throws
                    // JSONException, which is caught below, and the list gets no adapter.
                    JSONArray dataArray = new JSONArray(response);
                    for (int i = 0; i < dataArray.length(); i++) {

                        JSONObject dataObject = dataArray.getJSONObject(i);

                        // getString throws when a key is missing, so one malformed row ends
                        // parsing and skips attaching the adapter.
                        String sId = dataObject.getString("id");
                        // This local shadows the field of the same name only inside the loop;
                        // getParams still sends the field.
                        String sUserId = dataObject.getString("user_id");
                        String sAmount = dataObject.getString("amount");
                        String sUpiId = dataObject.getString("upi_id");
                        String sBankName = dataObject.getString("bank_name");
                        String sAccHolderName = dataObject.getString("acc_holder_name");
                        String sAccNumber = dataObject.getString("acc_number");
                        String sIFSC = dataObject.getString("ifsc");
                        String sUpiSelected = dataObject.getString("upi_selected");
                        String sAmoutSettelStatus = dataObject.getString("amount_settel_status");
                        String sDateTime = dataObject.getString("created_at");

                        TransactionHistory.add(new TransactionHistoryData(sId, sUserId, sAmount, sUpiId, sBankName, sAccHolderName,
                                sAccNumber, sIFSC, sUpiSelected, sAmoutSettelStatus, sDateTime));
                    }
                    // A new adapter is set only after the whole array is read, so rows appear
                    // together and in server order.
                    recycleViewTransactionHistory.setAdapter(new TransactionHistoryAdapter(mActivity, TransactionHistory));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Network or server failures are shown as the raw VolleyError text.
                Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", sUserId);
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }
    private void getReferralHistory() {
        progressDialog.show();
        ReferralHistory.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.referralHistory, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("ReferralResponse", response);
                try {
                    progressDialog.dismiss();
                    // Same contract as the withdraw history: a top-level array, where a parse
                    // error is only printed and leaves the referral list empty.
                    JSONArray mainArray = new JSONArray(response);
                    for (int i = 0; i < mainArray.length(); i++) {
                        JSONObject dataObject = mainArray.getJSONObject(i);

                        // Each row maps joiner_id, joiner_name, referral_bonus and join_date onto
                        // ReferralModelData in that order.
                        String sId = dataObject.getString("joiner_id");
                        String sName = dataObject.getString("joiner_name");
                        String sPoints = dataObject.getString("referral_bonus");
                        String sJoinDate = dataObject.getString("join_date");
                        ReferralHistory.add(new ReferralModelData(sId, sName, sPoints, sJoinDate));
                    }
                    recycleViewReferralHistory.setAdapter(new ReferralHistoryAdapter(mActivity, ReferralHistory));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", sUserId);
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    @Override
    public void onClick(View view) {
        if (view == btnWithdrawPoints) {
            // The cast truncates toward zero. "2.75" becomes 2 and passes, while "1.99" becomes 1
            // and is refused, so at least ₹2 in whole rupees is needed, and only the truncated
            // amount is forwarded.
            int wholeRupees = (int) Double.parseDouble(sRupees);
            if (wholeRupees > 1) {
                Intent intent = new Intent(mActivity, WithdrawPointsActivity.class);
                intent.putExtra("sRupees", String.valueOf(wholeRupees));
                startActivity(intent);
            } else {
                Toast.makeText(mActivity, "Minimum ₹2 for withdraw money", Toast.LENGTH_SHORT).show();
            }
        }

        // The tabs work as a pair: the tapped tab shows its card, hides the other card and takes
        // the purple highlight, while the other tab goes back to black on white.
        if (view == tvReferralHistory) {
            cvReferralHistory.setVisibility(View.VISIBLE);
            cvWithdrawHistory.setVisibility(View.GONE);

            tvReferralHistory.setTextColor(Color.WHITE);
            tvReferralHistory.setBackgroundColor(getColor(R.color.purple_700));

            tvWithdrawHistory.setTextColor(Color.BLACK);
            tvWithdrawHistory.setBackgroundColor(Color.WHITE);
        }

        // Mirror of the referral branch, with the roles of the two cards and the two tabs swapped.
        if (view == tvWithdrawHistory) {
            cvReferralHistory.setVisibility(View.GONE);
            cvWithdrawHistory.setVisibility(View.VISIBLE);

            tvWithdrawHistory.setTextColor(Color.WHITE);
            tvWithdrawHistory.setBackgroundColor(getColor(R.color.purple_700));

            tvReferralHistory.setTextColor(Color.BLACK);
            tvReferralHistory.setBackgroundColor(Color.WHITE);
        }
    }
}
