/*
 * Starts the app's sign-in. When SharedPrefManager already reports a login, the home screen opens
 * at once. Otherwise the user types a mobile number, which loginUser posts to Url.loginUser. A
 * reply with error false is saved through saveUser and opens MainMenuActivity. A reply with error
 * true swaps the number panel for the registration panel, whose button posts the name and referral
 * code with the same number to Url.registerUser. Both requests share the progress dialog and the
 * saveUser and openMainMenu path, so a login and a fresh registration end in the same stored
 * session.
 */
package com.dv.rojkhoj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.common.Url;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. A stored session goes straight to the home screen; otherwise the mobile number is
 * checked with the server, and an unknown number is offered registration.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    Activity mActivity;
    ProgressDialog progressDialog;
    RelativeLayout relativeLayoutMobileNumber, relativeLayoutRegisterUser;
    EditText edtMobileNumber, edtUserName, edtReferralCode;
    Button btnContinue, btnRegisterUser;
    /**
     * Set on each valid Continue tap and read again by registerUser, so registration uses the
     * number the server just turned away. The number panel is hidden by then, so the number cannot
     * change in between.
     */
    String sMobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Checked before setContentView, so a returning user never inflates this layout. The
        // return keeps the rest of onCreate from touching views that were never found.
        if (SharedPrefManager.getInstance(mActivity).isLoggedIn()) {
            openMainMenu();
            return;
        }
        setContentView(R.layout.activity_login);
        setTitle("Login");
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Not cancelable, so the user cannot tap again while a request runs. Every response and
        // error callback below dismisses it before doing anything else.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");

        relativeLayoutMobileNumber = findViewById(R.id.relativeLayoutMobileNumber);
        relativeLayoutRegisterUser = findViewById(R.id.relativeLayoutRegisterUser);
        edtMobileNumber = findViewById(R.id.edtMobileNumber);
        edtUserName = findViewById(R.id.edtUserName);
        edtReferralCode = findViewById(R.id.edtReferralCode);
        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);
        btnRegisterUser = findViewById(R.id.btnRegisterUser);
        btnRegisterUser.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnContinue) {
            sMobileNumber = edtMobileNumber.getText().toString().trim();
            // Length is the only format check. "98765" gets the second toast, while any 10 or more
            // characters after trimming pass to loginUser.
            if (sMobileNumber.isEmpty()) {
                Toast.makeText(mActivity, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
            } else if (sMobileNumber.length() < 10) {
                Toast.makeText(mActivity, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
            } else {
                loginUser();
            }
        }
        if (v == btnRegisterUser) {
            String sName = edtUserName.getText().toString().trim();
            String sReferralCode = edtReferralCode.getText().toString().trim();
            // Only the name is required; an empty referral code is sent as an empty string.
            if (sName.isEmpty()) {
                Toast.makeText(mActivity, "Please Enter Your Name", Toast.LENGTH_SHORT).show();
            } else {
                registerUser(sName, sReferralCode);
            }
        }
    }

    private void loginUser() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.loginUser,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            // Dismissed before parsing, so a reply that is not JSON, which only
                            // reaches printStackTrace, still leaves the screen usable.
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String sMsg = jsonObject.getString("msg");
                            // getBoolean and getString throw when a key is missing, which also
                            // lands in the catch with no message shown.
                            boolean error = jsonObject.getBoolean("error");
                            if (error) {
                                // An unknown number: ask for the details to register it
                                Toast.makeText(mActivity, sMsg, Toast.LENGTH_SHORT).show();
                                relativeLayoutMobileNumber.setVisibility(View.GONE);
                                relativeLayoutRegisterUser.setVisibility(View.VISIBLE);
                            } else {
                                saveUser(jsonObject);
                            }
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
                params.put("mobile", sMobileNumber);
                params.put("otp", "OTP_PLACEHOLDER");
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    private void registerUser(String sName, String sReferralCode) {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.registerUser,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String sMsg = jsonObject.getString("msg");
                            boolean error = jsonObject.getBoolean("error");
                            if (error) {
                                Toast.makeText(mActivity, sMsg, Toast.LENGTH_SHORT).show();
                            } else {
                                saveUser(jsonObject);
                            }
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
                params.put("mobile", sMobileNumber);
                params.put("name", sName);
                params.put("referral_code", sReferralCode);
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Login and registration answer with the same user fields.
     */
    private void saveUser(JSONObject jsonObject) throws JSONException {
        // All ten getString calls are evaluated before userLogin runs. A reply missing any field
        // therefore throws JSONException to the caller's catch, nothing is stored, and the user
        // stays on this screen.
        SharedPrefManager.getInstance(mActivity).userLogin(
                jsonObject.getString("user_id"),
                jsonObject.getString("mobile"),
                jsonObject.getString("name"),
                jsonObject.getString("email"),
                jsonObject.getString("token"),
                jsonObject.getString("image"),
                jsonObject.getString("state"),
                jsonObject.getString("city"),
                jsonObject.getString("referral_code"),
                jsonObject.getString("shop_on_off_status"));
        // Shown before this activity finishes, using the same msg the caller already read.
        Toast.makeText(mActivity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        openMainMenu();
    }

    private void openMainMenu() {
        // finish removes the login screen from the back stack, so Back on the home screen does not
        // return here. onCreate relies on the same call for a stored session.
        startActivity(new Intent(mActivity, MainMenuActivity.class));
        finish();
    }
}
