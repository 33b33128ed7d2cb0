/*
 * Shows the apps of one category in a list or a 4-column grid that the user can toggle, and can
 * replace both with a Play Store search page in an embedded WebView. onCreate reads the category
 * id, name and watch time from the launching Intent and wires up the views. It then calls
 * getApplicationNameCategoryWise, whose Volley callback fills ApplicationListDetails and hands
 * that same list to both adapters. onClick switches visibility among the two RecyclerViews and the
 * WebView. onBackPressed lets the WebView's page history use up back presses before the activity
 * closes.
 */
package com.dv.rojkhoj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.adapter.ApplicationListGridAdapter;
import com.dv.rojkhoj.adapter.ApplicationListVerticalAdapter;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.model.ApplicationDetails;
import com.dv.rojkhoj.common.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The category fields stay null if the launching Intent lacks the matching extras; sCategoryId
     * is both sent to the server and copied into every parsed ApplicationDetails.
     */
    String sCategoryId, sCategoryName , sTotalWatchTime, sSearchAppName, sType = "travel";
    Activity mActivity;
    ProgressDialog progressDialog;
    RecyclerView recycleViewVerticalApplication, recycleViewGridApplication;
    /**
     * Shared by both adapters and cleared at the start of each fetch, so a repeated fetch replaces
     * the items instead of appending duplicates.
     */
    ArrayList<ApplicationDetails> ApplicationListDetails = new ArrayList<>();
    ImageView ivListViewShow, ivGridViewShow;
    LinearLayout linearLayoutGridLinearView, linearLayoutSearchApp;
    EditText edtSearchAppName;
    WebView webViewSearchApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_list);
        mActivity = this;
        // Locking to portrait keeps a rotation from recreating the activity and repeating the
        // network fetch.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sCategoryId = getIntent().getStringExtra("category_id");
        sCategoryName = getIntent().getStringExtra("category_name");
        sTotalWatchTime = getIntent().getStringExtra("watchTime");
        setTitle(sCategoryName);

        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait...");
        // Not cancelable, so it stays up until one of the request callbacks dismisses it.
        progressDialog.setCancelable(false);


        ivListViewShow = findViewById(R.id.ivListViewShow);
        ivListViewShow.setOnClickListener(this);

        ivGridViewShow = findViewById(R.id.ivGridViewShow);
        ivGridViewShow.setOnClickListener(this);

        linearLayoutSearchApp = findViewById(R.id.linearLayoutSearchApp);
        linearLayoutSearchApp.setOnClickListener(this);

        linearLayoutGridLinearView = findViewById(R.id.linearLayoutGridLinearView);

        edtSearchAppName = findViewById(R.id.edtSearchAppName);

        webViewSearchApplication = findViewById(R.id.webViewSearchApplication);

        recycleViewVerticalApplication = findViewById(R.id.recycleViewVerticalApplication);
        recycleViewVerticalApplication.setHasFixedSize(true);
        recycleViewVerticalApplication.setLayoutManager(new LinearLayoutManager(mActivity));

        recycleViewGridApplication = findViewById(R.id.recycleViewGridApplication);
        recycleViewGridApplication.setHasFixedSize(true);
        // Four items per row in the grid layout.
        recycleViewGridApplication.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // Started last, after both RecyclerViews have layout managers, because the response
        // callback sets adapters on both of them.
        getApplicationNameCategoryWise();
    }

    @Override
    public void onClick(View v) {
        // Each toggle branch shows one RecyclerView plus the icon for switching to the other one,
        // so only one of the two toggle icons is visible at a time.
        if (v == ivGridViewShow) {
            recycleViewVerticalApplication.setVisibility(View.GONE);
            ivListViewShow.setVisibility(View.VISIBLE);
            ivGridViewShow.setVisibility(View.GONE);
            recycleViewGridApplication.setVisibility(View.VISIBLE);
        }
        if (v == ivListViewShow) {
            recycleViewVerticalApplication.setVisibility(View.VISIBLE);
            ivListViewShow.setVisibility(View.GONE);
            ivGridViewShow.setVisibility(View.VISIBLE);
            recycleViewGridApplication.setVisibility(View.GONE);
        }
        if (v == linearLayoutSearchApp) {
            sSearchAppName = edtSearchAppName.getText().toString();
            // Only a fully empty field is rejected; a query of spaces still starts a search.
            if (sSearchAppName.isEmpty()) {
                Toast.makeText(mActivity, "Please Input Application Name", Toast.LENGTH_SHORT).show();
            } else {
                // Hides both lists and the list/grid toggle bar so the WebView has the screen.
                recycleViewVerticalApplication.setVisibility(View.GONE);
                recycleViewGridApplication.setVisibility(View.GONE);
                webViewSearchApplication.setVisibility(View.VISIBLE);
                linearLayoutGridLinearView.setVisibility(View.GONE);
                searchApplication();
            }
        }
    }

    private void searchApplication() {
        // With a WebViewClient set, links followed inside the results load in this WebView instead
        // of being passed to an external browser.
        webViewSearchApplication.setWebViewClient(new WebViewClient());
        // Uri.encode escapes the query, so for example "photo editor" is sent as "photo%20editor".
        webViewSearchApplication.loadUrl("https://play.google.com/store/search?q=" + Uri.encode(sSearchAppName) + "&c=apps&hl=en-IN");
        webViewSearchApplication.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView; with no history left, the
        // default handling closes the activity.
        if (webViewSearchApplication.canGoBack()) {
            webViewSearchApplication.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Expects the server to return a JSON array of objects, each with string fields id, name,
     * logo, url and description. A missing key makes getString throw, which stops the loop and
     * skips setting the adapters, so the lists stay empty.
     */
    private void getApplicationNameCategoryWise() {
        progressDialog.show();
        ApplicationListDetails.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.applicationNameCategoryWise,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the raw response body before parsing it.
                        Log.e("Response", response);
                        try {
                            // Dismissed before parsing so that a parse failure still removes the
                            // dialog.
                            progressDialog.dismiss();
                            JSONArray jsonArray = new JSONArray(response);
                            for (int d = 0; d < jsonArray.length(); d++) {
                                JSONObject dataObject = jsonArray.getJSONObject(d);
                                String sId = dataObject.getString("id");
                                String sName = dataObject.getString("name");
                                String sLogo = dataObject.getString("logo");
                                String sURL = dataObject.getString("url");
                                String sDescription = dataObject.getString("description");
                                // The category id comes from the Intent rather than from the
                                // response.
                                ApplicationListDetails.add(new ApplicationDetails(sId, sName, sLogo, sURL, sCategoryId, sDescription));
                            }
                            // Both adapters receive the same list and watch time, so switching
                            // between list and grid only changes visibility, not data.
                            recycleViewVerticalApplication.setAdapter(new ApplicationListVerticalAdapter(mActivity, ApplicationListDetails, sTotalWatchTime));
                            recycleViewGridApplication.setAdapter(new ApplicationListGridAdapter(mActivity, ApplicationListDetails, sTotalWatchTime));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mActivity, e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Network and server errors show Volley's error text in a toast.
                Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley sends these params as the form-encoded body of the POST.
                params.put("catid", sCategoryId);
                return params;
            }
        };
        // Volley delivers the callbacks on the main thread, which lets them update the views and
        // dialog directly.
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }
}
