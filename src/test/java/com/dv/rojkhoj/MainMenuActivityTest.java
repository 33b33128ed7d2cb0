/*
 * Exercises MainMenuActivity for seeded users: the category cards, the banner slider, the points
 * label, the location upload and the cards that open other screens. openMainMenu starts the menu
 * with the intent signIn returns and waits until the points text, the slider adapter and the
 * category views used here are in place, so each test reads a loaded screen. tapBanner builds one
 * slider page, taps its image and waits for the next started intent. Results are then checked
 * against the backend's own answers through post and postRaw.
 */
package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.activity.MerchantDetailsActivity;
import com.dv.rojkhoj.activity.WatchTimeActivity;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

public class MainMenuActivityTest extends BackendTest {

    /** Opens the main menu as the signed-in user and waits for every answer it asks for. */
    private static MainMenuActivity openMainMenu(String mobile) {
        // signIn returns the intent the login screen started, and that intent is reused to launch
        // the menu.
        MainMenuActivity menu = start(MainMenuActivity.class, signIn(mobile));
        // The ' pt' suffix marks the points answer as shown; the visible view-all and tile views
        // mark the category answers as shown.
        await(() -> text(menu, R.id.tvApplicationTotalPoints).endsWith(" pt")
                && ((SliderView) menu.findViewById(R.id.imageSliderMainActivity)).getAdapter() != null
                && menu.findViewById(R.id.linearLayoutViewAllCat1).getVisibility() == View.VISIBLE
                && menu.findViewById(R.id.linearLayoutViewAllCat2).getVisibility() == View.VISIBLE
                && menu.findViewById(R.id.linearLayoutCat32).getVisibility() == View.VISIBLE);
        return menu;
    }

    private static String shown(MainMenuActivity menu, int id) {
        return shownTexts(menu.findViewById(id));
    }

    private static Intent tapBanner(MainMenuActivity menu, int position) {
        SliderView slider = menu.findViewById(R.id.imageSliderMainActivity);
        // instantiateItem builds the page view for that position, so its image can be clicked
        // without swiping the slider.
        View page = ((SliderViewAdapter.ViewHolder) slider.getAdapter().instantiateItem(slider, position)).itemView;
        page.findViewById(R.id.iv_auto_image_slider).performClick();
        Intent[] next = new Intent[1];
        // Opening the target follows an asynchronous step, so the started intent is polled into
        // the array.
        await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void mainMenuShowsCategoriesSliderPointsAndSendsTheLocation() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Granting both location permissions and giving GPS a last-known fix lets the menu read a
        // position without prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.076);
        here.setLongitude(72.8777);
        here.setTime(System.currentTimeMillis());
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MainMenuActivity menu = openMainMenu("9000000002");
        assertEquals("Shopping\nView all\nShop A\nShop B\nShop C\n", shown(menu, R.id.cvCategory2));
        assertEquals("News\nNews A\nNews B\n", shown(menu, R.id.cvCategory3));
        assertEquals(View.GONE, menu.findViewById(R.id.cvCategory4).getVisibility());
        assertEquals(2, ((SliderView) menu.findViewById(R.id.imageSliderMainActivity)).getAdapter().getCount());
        // 10 points from watch time and the referral + 50 joining bonus
        assertEquals("60.0 pt", text(menu, R.id.tvApplicationTotalPoints));

        // The toast marks the location upload as done; only then is the stored ad read back.
        await(() -> "Location updated".equals(ShadowToast.getTextOfLatestToast()));
        // ad 2 belongs to user 2, who has no merchant record: its position is the user's last one
        JSONObject ad2 = new JSONArray(postRaw("view_ads.php")).getJSONObject(1);
        // The coordinates come back as the strings set on the fix above.
        assertEquals("19.076", ad2.getString("latitude"));
        assertEquals("72.8777", ad2.getString("longitude"));
    }

    @Test
    public void firstCategoryShowsItsTilesAndViewAll() {
        MainMenuActivity menu = openMainMenu("9000000001");
        assertEquals("Entertainment\nView all\nMovies A\nMovies B\nMovies C\n", shown(menu, R.id.cvCategory1));
    }

    @Test
    public void pointsLabelAndProfileCardOpenWatchTime() {
        MainMenuActivity menu = openMainMenu("9000000001");
        menu.findViewById(R.id.tvApplicationTotalPoints).performClick();
        WatchTimeActivity watch = start(WatchTimeActivity.class, nextStarted());
        RecyclerView apps = laidOut(watch.findViewById(R.id.recycleViewWatchTimeApplication));
        // The total watch time is the sum of the per-app rows: 01:00:00 plus 00:30:00.
        assertEquals("01:30:00", text(watch, R.id.tvTotalWatchTime));
        assertEquals("01:00:00\n00:30:00\n", shownTexts(apps));

        menu.findViewById(R.id.cvProfile).performClick();
        ProfileActivity profile = start(ProfileActivity.class, nextStarted());
        // The profile screen's watch time card opens the same screen as the points label.
        profile.findViewById(R.id.cvWatchTime).performClick();
        assertEquals(WatchTimeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bannerTapSavesTheAdAndOpensItsMerchantOrLink() throws Exception {
        MainMenuActivity menu = openMainMenu("9000000001");
        Intent merchant = tapBanner(menu, 0);
        assertEquals(MerchantDetailsActivity.class.getName(), merchant.getComponent().getClassName());
        // Banner 0 carries a merchant id and opens that merchant's page; banner 1 carries a link
        // and opens it with ACTION_VIEW.
        assertEquals("1", merchant.getStringExtra("merchant"));
        // The tap is also recorded as a saved ad for user 1, read back from saved_ads.php.
        JSONObject saved = new JSONArray(postRaw("saved_ads.php", "userid", "1")).getJSONObject(0);
        assertEquals("1", saved.getString("ad_id"));
        assertEquals("13", saved.getString("visting_count"));

        Intent link = tapBanner(menu, 1);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/tuitions", link.getDataString());
    }

    @Test
    public void referCardSharesTheReferralCode() {
        MainMenuActivity menu = openMainMenu("9000000001");
        menu.findViewById(R.id.cvRefer).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, so it is read from EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Referral code:- RK1001"));
    }
}
