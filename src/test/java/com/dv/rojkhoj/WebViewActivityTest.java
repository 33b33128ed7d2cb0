/*
 * This test opens an app ad from the home menu in the web view and lets ninety simulated seconds
 * pass. It then presses back and checks that the backend added the time to the user's and the
 * app's watch time, along with one point.
 */
package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

public class WebViewActivityTest extends BackendTest {

    @Test
    public void ninetySecondsOnAnAppAddWatchTimeAndPoints() throws Exception {
        MainMenuActivity menu = start(MainMenuActivity.class, signIn("9000000001"));
        // The menu is ready only once the app name and its points label have both arrived.
        await(() -> text(menu, R.id.tvAppNameCat21).equals("Shop A")
                && text(menu, R.id.tvApplicationTotalPoints).endsWith(" pt"));
        menu.findViewById(R.id.linearLayoutCat21).performClick();
        WebViewActivity page = start(WebViewActivity.class, nextStarted());
        assertEquals("Shop A", text(page, R.id.tvApplicationName));
        assertEquals("https://example.org/app5", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // a second at a time: under Robolectric each label update moves the clock on by a frame
        for (int second = 0; second < 90; second++) {
            // Ninety one-second idles run the timer to "00:01:30".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("00:01:30", text(page, R.id.tvTimerOnWebViewActivity));
        page.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(page.isFinishing());

        // user 1 had 01:30:00 and 65 points; app 5 had 00:30:00
        JSONObject[] stats = new JSONObject[1];
        // The watch time is sent after back is pressed, so the test polls until the user's total
        // shows the extra 90 seconds.
        await(() -> (stats[0] = post("watchtime.php", "userid", "1")).optString("total_watchtime").equals("01:31:30"));
        assertEquals("66", stats[0].getString("points"));
        // App 5 is the second entry in the data array of the watchtime.php answer.
        JSONObject app5 = stats[0].getJSONArray("data").getJSONObject(1);
        assertEquals("Shop A", app5.getString("app_name"));
        assertEquals("00:31:30", app5.getString("watch_time"));
    }
}
