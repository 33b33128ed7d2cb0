/*
 * Collects a withdrawal amount and payout details, either a UPI id or bank account fields, and
 * checks them against the balance passed in the "sRupees" extra. It then POSTs them with Volley to
 * Url.ADD_WITHDRAW_REQUEST through RequestHandler's queue. The radio group switches which details
 * panel is visible and records the chosen method in sUPISelected. Each submit handler copies the
 * form into the s* fields before calling submitWithdrawPointRequest, whose getParams reads those
 * fields, so they must be set first. A reply without an error flag closes the screen; any other
 * outcome leaves the form open.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawPointsActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    LinearLayout linearLayoutUPIDetails, linearLayoutBankDetails;
    RadioGroup radioGroupPaymentMethod;
    EditText edtEnterAmount, edtUPIId, edtBankName, edtAccountHolderName, edtAccountNumber, edtConfirmAccountNumber, edtIFSCCode;
    Button btnSubmitUPIDetails, btnSubmitBankDetails;

    ProgressDialog progressDialog;
    String sUserId, sRupees;

    /**
     * sUPISelected starts at "00", meaning no method chosen; the radio listener sets "0" for bank
     * or "1" for UPI, and it is sent as upi_selected. The other strings are filled by onClick just
     * before a submit.
     */
    String sAmount, sUpiId, sBankName, sAccountHolderName, sAccountNumber, sConfirmAccountNumber, sIFSC, sUPISelected = "00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_points);

        activity = this;

        setTitle("Withdraw Amount");

        // Sent unchanged as the user_id parameter of every withdraw request.
        sUserId = SharedPrefManager.getInstance(activity).getUserId();

        // The balance that caps the amount; it is parsed with Integer.parseInt on every submit, so
        // it must hold a whole-number string.
        sRupees = getIntent().getStringExtra("sRupees");

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        // Not cancelable, so the user cannot close the dialog and submit again while a request is
        // pending; only the response or error listener dismisses it.
        progressDialog.setCancelable(false);

        linearLayoutUPIDetails = findViewById(R.id.linearLayoutUPIDetails);
        linearLayoutBankDetails = findViewById(R.id.linearLayoutBankDetails);

        radioGroupPaymentMethod = findViewById(R.id.radioGroupPaymentMethod);

        radioGroupPaymentMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known buttons change state; any other id leaves both panels and
                // sUPISelected as they were.
                switch (checkedId) {
                    case R.id.radioButtonBank:
                        linearLayoutBankDetails.setVisibility(View.VISIBLE);
                        linearLayoutUPIDetails.setVisibility(View.GONE);
                        sUPISelected = "0";
                        break;
                    case R.id.radioButtonUPI:
                        linearLayoutBankDetails.setVisibility(View.GONE);
                        linearLayoutUPIDetails.setVisibility(View.VISIBLE);
                        sUPISelected = "1";
                        break;
                    default:
                        // Nothing to do
                }
            }
        });

        edtEnterAmount = findViewById(R.id.edtEnterAmount);

        edtUPIId = findViewById(R.id.edtUPIId);
        edtBankName = findViewById(R.id.edtBankName);
        edtAccountHolderName = findViewById(R.id.edtAccountHolderName);
        edtAccountNumber = findViewById(R.id.edtAccountNumber);
        edtConfirmAccountNumber = findViewById(R.id.edtConfirmAccountNumber);
        edtIFSCCode = findViewById(R.id.edtIFSCCode);

        btnSubmitUPIDetails = findViewById(R.id.btnSubmitUPIDetails);
        // Both submit buttons share this activity's onClick, which tells them apart by comparing
        // view identity.
        btnSubmitUPIDetails.setOnClickListener(this);
        btnSubmitBankDetails = findViewById(R.id.btnSubmitBankDetails);
        btnSubmitBankDetails.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks run in a fixed order (amount present, amount within balance, method chosen, UPI
        // id present, UPI id has '@'), and the first failure shows a toast and stops without
        // sending.
        if (v == btnSubmitUPIDetails) {
            sAmount = edtEnterAmount.getText().toString();
            sUpiId = edtUPIId.getText().toString();
            if (sAmount.isEmpty()){
                Toast.makeText(activity, "Please Fill Amount", Toast.LENGTH_SHORT).show();
            }else {
                // The amount must be a whole number no larger than sRupees. For example, 50
                // against a balance of 40 is rejected, while 40 is accepted. Text that is not a
                // whole number of at most 9 digits is rejected the same way.
                int iRupeesAmount = sAmount.matches("\\d{1,9}") ? Integer.parseInt(sAmount) : Integer.MAX_VALUE;
                int iRupees = Integer.parseInt(sRupees);
                if (iRupeesAmount > iRupees) {
                    Toast.makeText(activity, "Please Fill Valid Amount", Toast.LENGTH_SHORT).show();
                } else {
                    // This rejects only the initial "00"; once either radio button is chosen, this
                    // check passes.
                    if (sUPISelected.equals("00")) {
                        Toast.makeText(activity, "Please Selected Payment Option", Toast.LENGTH_SHORT).show();
                    } else {
                        if (sUpiId.isEmpty()) {
                            Toast.makeText(activity, "Please Fill UPI Id", Toast.LENGTH_SHORT).show();
                        } else {
                            // The only format check on the id is that it contains '@', so
                            // "name@bank" passes and "namebank" is rejected.
                            if (!sUpiId.contains("@")) {
                                Toast.makeText(activity, "Please Fill Valid UPI Id", Toast.LENGTH_SHORT).show();
                            } else {
                                // Bank fields are sent as "0" on the UPI path, replacing any
                                // values left from an earlier bank attempt and giving those
                                // parameters a value.
                                sBankName = "0";
                                sAccountNumber = "0";
                                sAccountHolderName = "0";
                                sIFSC = "0";
                                submitWithdrawPointRequest();
                            }
                        }
                    }
                }
            }
        }
        // A plain if rather than else-if is harmless because v can equal at most one of the two
        // buttons.
        if (v == btnSubmitBankDetails) {
            sAmount = edtEnterAmount.getText().toString();
            sBankName = edtBankName.getText().toString();
            sAccountHolderName = edtAccountHolderName.getText().toString();
            sAccountNumber = edtAccountNumber.getText().toString();
            sConfirmAccountNumber = edtConfirmAccountNumber.getText().toString();
            sIFSC = edtIFSCCode.getText().toString();
            if (sAmount.isEmpty()){
                Toast.makeText(activity, "Please Fill Amount", Toast.LENGTH_SHORT).show();
            }else {
                // Same rule as in the UPI branch: non-digit or ten-plus-digit text maps to
                // Integer.MAX_VALUE and fails the balance test, while "0" passes because only an
                // upper bound is checked.
                int iRupeesAmount = sAmount.matches("\\d{1,9}") ? Integer.parseInt(sAmount) : Integer.MAX_VALUE;
                int iRupees = Integer.parseInt(sRupees);
                if (iRupeesAmount > iRupees) {
                    Toast.makeText(activity, "Please Fill Valid Amount", Toast.LENGTH_SHORT).show();
                } else {
                    if (sUPISelected.equals("00")) {
                        Toast.makeText(activity, "Please Selected Payment Option", Toast.LENGTH_SHORT).show();
                    } else {
                        if (sBankName.isEmpty()) {
                            Toast.makeText(activity, "Please Fill Bank Name", Toast.LENGTH_SHORT).show();
                        } else {
                            if (sAccountHolderName.isEmpty()) {
                                Toast.makeText(activity, "Please Fill Account Holder Name", Toast.LENGTH_SHORT).show();
                            } else {
                                if (sAccountNumber.isEmpty()) {
                                    Toast.makeText(activity, "Please Fill Account Number", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (sConfirmAccountNumber.isEmpty()) {
                                        Toast.makeText(activity, "Please Fill Confirm Account Number", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Exact string comparison, so "0012" and "12" count as
                                        // different even though the numbers are equal.
                                        if (!sConfirmAccountNumber.equals(sAccountNumber)) {
                                            Toast.makeText(activity, "Account Number Not Match!!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (sIFSC.isEmpty()) {
                                                Toast.makeText(activity, "Please Fill IFSC Code", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // The UPI id is sent as "0" on the bank path;
                                                // sConfirmAccountNumber is checked here but never
                                                // sent.
                                                sUpiId = "0";
                                                submitWithdrawPointRequest();
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the blocking dialog and queues a POST; Volley later calls one of the two listeners on
     * the main thread, and each listener dismisses the dialog.
     */
    private void submitWithdrawPointRequest() {
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.ADD_WITHDRAW_REQUEST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            // Dismissed before parsing so the dialog still closes if the reply is
                            // not valid JSON.
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must contain a "msg" string and an "error" boolean; if
                            // either is missing, a JSONException is thrown and handled by the
                            // catch below.
                            String sMsg = jsonObject.getString("msg");
                            boolean error = jsonObject.getBoolean("error");
                            Log.e("serverMessage", sMsg);
                            Toast.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();
                            // Only a successful reply closes the screen; when error is true the
                            // server message is shown and the entered details stay for correction.
                            if (!error) {
                                onBackPressed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "Unable to read the server reply. Check Withdraw History", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers network failures and non-success HTTP statuses; the VolleyError
                        // text itself is shown to the user.
                        progressDialog.dismiss();
                        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", sUserId);
                params.put("amount", sAmount);
                params.put("upi_id", sUpiId);
                params.put("bank_name", sBankName);
                params.put("account_holder_name", sAccountHolderName);
                params.put("account_number", sAccountNumber);
                params.put("ifsc", sIFSC);
                params.put("upi_selected", sUPISelected);
                return params;
            }
        };
        // Queued on the shared RequestHandler instance obtained with this activity.
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }
}
