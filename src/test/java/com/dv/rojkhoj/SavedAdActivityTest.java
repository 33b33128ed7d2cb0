/*
 * These tests check the saved-ads list. The first test simulates a GPS fix and taps the first home
 * banner, which saves its ad. It then opens the list through the profile and checks the rows,
 * their distances and the search filter. It also checks that opening an ad raises its visit count
 * on the backend. The second test starts the profile with no coordinates and checks that the
 * distance then reads zero.
 */
package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.rojkhoj.activity.MerchantDetailsActivity;
import com.dv.rojkhoj.activity.SavedAdActivity;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SavedAdActivityTest extends BackendTest {

    /**
     * A lambda cannot assign a local variable, so a one-element array carries the intent out. The
     * loop polls nextStarted until it returns a non-null intent, which is then returned.
     */
    private static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, so the list goes
     * through laidOut first.
     */
    private static View cell(SavedAdActivity saved, int position) {
        RecyclerView rv = laidOut(saved.findViewById(R.id.recycleViewSavedAdd));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String shown(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /**
     * This reads the raw view_ads.php answer and returns the visting_count of the ad with the
     * matching ad_id, as a string. An ad that is missing fails the test.
     */
    private static String visits(String adId) throws Exception {
        JSONArray ads = new JSONArray(postRaw("view_ads.php"));
        for (int i = 0; i < ads.length(); i++) {
            JSONObject ad = ads.getJSONObject(i);
            if (ad.getString("ad_id").equals(adId)) {
                return ad.getString("visting_count");
            }
        }
        throw new AssertionError("no ad " + adId);
    }

    @Test
    public void bannerTapSavesAdWhichListsWithDistanceFiltersAndCountsVisits() throws Exception {
        // The list's distances are measured from this simulated fix, so the 120Km and 851Km
        // expected below depend on these coordinates.
        Location mumbai = new Location(LocationManager.GPS_PROVIDER);
        mumbai.setLatitude(19.076);
        mumbai.setLongitude(72.8777);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(mumbai);
        // signIn returns the intent the home screen is started with.
        MainMenuActivity home = start(MainMenuActivity.class, signIn("9000000001"));
        SliderView slider = home.findViewById(R.id.imageSliderMainActivity);
        // The banner adapter is set only after the backend answers, so the test waits for it.
        await(() -> slider.getAdapter() != null);
        ((SliderViewAdapter.ViewHolder) slider.getAdapter().instantiateItem(slider, 0)).itemView
                .findViewById(R.id.iv_auto_image_slider).performClick();
        // Tapping the banner opens merchant 1. This tap is also what puts ad 1 in the saved list
        // read below.
        assertEquals("1", awaitStarted().getStringExtra("merchant"));

        home.findViewById(R.id.cvProfile).performClick();
        ProfileActivity profile = start(ProfileActivity.class, awaitStarted());
        profile.findViewById(R.id.cvSavedAd).performClick();
        SavedAdActivity saved = start(SavedAdActivity.class, awaitStarted());
        View first = cell(saved, 0);
        assertEquals("Sweets 10% off", shown(first, R.id.tvAdvertisementDetails));
        // The first ad starts at 13 visits. Opening it from the list later raises this to 14.
        assertEquals("13", shown(first, R.id.tvVisitCount));
        assertEquals("120Km", shown(first, R.id.tvDistanceShow));
        assertEquals("851Km", shown(cell(saved, 1), R.id.tvDistanceShow));

        ((SearchView) saved.findViewById(R.id.searchViewSavedAdd)).setQuery("TUITION", false);
        View only = cell(saved, 0);
        assertEquals("Home tuitions", shown(only, R.id.tvAdvertisementDetails));
        // An ad with a link opens it in a view intent instead of a merchant page, and still counts
        // a visit: ad 2 goes to 4.
        only.performClick();
        Intent link = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/tuitions", link.getDataString());
        assertEquals("4", visits("2"));

        ((SearchView) saved.findViewById(R.id.searchViewSavedAdd)).setQuery("", false);
        cell(saved, 0).performClick();
        Intent page = awaitStarted();
        assertEquals(MerchantDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("merchant"));
        assertEquals("14", visits("1"));
    }

    @Test
    public void savedAdsFromProfileStartedWithoutLocationShowZeroDistance() {
        signIn("9000000001");
        // PaymentDetailsActivity starts ProfileActivity without coordinates
        ProfileActivity profile = start(ProfileActivity.class, new Intent());
        profile.findViewById(R.id.cvSavedAd).performClick();
        SavedAdActivity saved = start(SavedAdActivity.class, nextStarted());
        assertEquals("00Km", shown(cell(saved, 0), R.id.tvDistanceShow));
    }
}
