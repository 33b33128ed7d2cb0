/*
 * Shows a partner page in an in-app WebView and times the visit. A main-thread Handler reposts
 * timerRunnable every second, which bumps seconds and redraws the clock through showTime. Both the
 * back gesture and the back icon go through leavePage, which stops the timer and hands the total
 * to updateWatchTime as userid, appid and watchtime before closing. isLeaving keeps a second exit
 * from posting the time twice. onDestroy removes the runnable for closes that bypass leavePage,
 * and those closes send no time.
 */
package com.dv.rojkhoj;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a partner app's page inside the app and counts the seconds it stays open. On leaving, the
 * seconds are sent once as this app's watch time.
 */
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    Activity mActivity;
    WebView webView;
    TextView tvApplicationName, tvTimerOnWebViewActivity;
    ImageView ivBackFromWebViewActivity;
    String sUserId, sLink, sAppName, sAppId;
    /**
     * Whole seconds counted while the page is open, raised only by timerRunnable.
     */
    int seconds = 0;
    boolean isLeaving = false;
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            seconds++;
            showTime();
            // Each tick schedules the next, so counting stops only when removeCallbacks drops the
            // pending post.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mActivity = this;
        getSupportActionBar().hide();  // the layout has its own bar

        // The user id and the three extras are read once and reused by both loadUrl and the
        // watch-time request.
        sUserId = SharedPrefManager.getInstance(mActivity).getUserId();
        sLink = getIntent().getStringExtra("sLink");
        sAppName = getIntent().getStringExtra("appName");
        sAppId = getIntent().getStringExtra("appId");

        tvApplicationName = findViewById(R.id.tvApplicationName);
        tvApplicationName.setText(sAppName);
        tvTimerOnWebViewActivity = findViewById(R.id.tvTimerOnWebViewActivity);
        ivBackFromWebViewActivity = findViewById(R.id.ivBackFromWebViewActivity);
        ivBackFromWebViewActivity.setOnClickListener(this);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a client, links would open in the browser instead of this screen
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(sLink);

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                leavePage();
            }
        });

        // Draws 00:00:00 right away, since the first tick comes a second later.
        showTime();
        handler.postDelayed(timerRunnable, 1000);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBackFromWebViewActivity) {
            leavePage();
        }
    }

    private void showTime() {
        // For seconds = 3725: 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 =
        // 5, shown as 01:02:05. Locale.US keeps the digits ASCII whatever the device language.
        tvTimerOnWebViewActivity.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60));
    }

    /**
     * Stops the timer and sends the watch time once. The screen closes at once; the request still
     * completes.
     */
    private void leavePage() {
        if (!isLeaving) {
            isLeaving = true;
            // Stopping first freezes the count that is sent; finish alone would leave the pending
            // post in place until onDestroy.
            handler.removeCallbacks(timerRunnable);
            updateWatchTime(String.valueOf(seconds));
        }
        // Outside the guard, so a repeated back press still closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Needed when the activity closes without leavePage; otherwise the handler would keep
        // ticking for a destroyed screen. No watch time is sent on this path.
        handler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    private void updateWatchTime(String sWatchTime) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.updateWatchTime,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String sMsg = jsonObject.getString("msg");
                            boolean error = jsonObject.getBoolean("error");
                            // Only failures are reported. A successful update stays silent because
                            // the request is sent as the screen closes.
                            if (error) {
                                Toast.makeText(mActivity, sMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", sUserId);
                params.put("appid", sAppId);
                params.put("watchtime", sWatchTime);
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }
}
