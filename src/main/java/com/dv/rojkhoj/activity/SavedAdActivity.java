/*
 * Shows the user's saved ads in a two-column grid that can be filtered by title. onCreate reads a
 * reference point from the intent extras "sLat"/"sLog" and starts a device location lookup. If
 * SharedPrefManager flags a saved ad, that ad is placed first in the list. The user id is then
 * posted to the saved-ads endpoint, and the returned ads are appended after it. Each ad's distance
 * is measured from the intent's reference point, not from the device location fetched here. The
 * grid adapter is created only once the request finishes, whether it succeeds, fails to parse, or
 * fails on the network.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.adapter.SavedAddGridAdapter;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.model.SavedAdvertisementDetails;
import com.dv.rojkhoj.common.Url;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavedAdActivity extends AppCompatActivity {

    Activity mActivity;
    ProgressDialog progressDialog;

    RecyclerView recycleViewSavedAdd;
    SavedAddGridAdapter savedAddGridAdapter;
    /**
     * Holds the cached ad at index 0 when one exists, followed by the server's ads; filterList
     * searches it and every adapter built here displays it.
     */
    ArrayList<SavedAdvertisementDetails> SavedAdvertisementList = new ArrayList<>();

    /**
     * Reference point that calculateDistance measures against; either is null when its extra is
     * absent, which makes every distance "0".
     */
    String sPreviousLat, sPreviousLog;

    FusedLocationProviderClient fusedLocationProviderClient;
    LocationCallback locationCallback;

    /**
     * Set to true when a location fix arrives, or set from the providers' real state by
     * checkLocationService.
     */
    boolean gps_enabled = false;
    boolean network_enabled = false;
    /**
     * Stays "0" until a fix arrives; a fix overwrites both values.
     */
    String sCurrentLat = "0";
    String sCurrentLog = "0";

    SearchView searchViewSavedAdd;

    /**
     * Copies of the ad cached in SharedPrefManager, used to build the first list entry.
     */
    String sUserId, sSavedAdId, sSavedAdTitle, sSavedAdBanner, sSavedAdMerchantPage, sSavedAdUrl;
    String sSavedAdLat, sSavedAdLog, sSavedAdVisitCount, sSavedAdShopOnOff, sSavedAdGoogleLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_ad);

        mActivity = this;
        // Locks the screen to portrait.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Saved Ads");

        // Not cancelable, so it stays up until a request callback dismisses it.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");

        sUserId = SharedPrefManager.getInstance(mActivity).getUserId();

        // Missing extras give null here, and calculateDistance turns that into "0" km.
        sPreviousLat = getIntent().getStringExtra("sLat");
        sPreviousLog = getIntent().getStringExtra("sLog");

        recycleViewSavedAdd = findViewById(R.id.recycleViewSavedAdd);
        recycleViewSavedAdd.setHasFixedSize(true);
        recycleViewSavedAdd.setLayoutManager(new GridLayoutManager(mActivity, 2));

        searchViewSavedAdd = findViewById(R.id.searchViewSavedAdd);
        searchViewSavedAdd.clearFocus();
        // Filters on every keystroke; returning false on submit leaves submit handling to the
        // SearchView.
        searchViewSavedAdd.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterList(newText);
                return true;
            }
        });

        // Must be set before getCurrentLocation, which calls the client.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
        getCurrentLocation();

        sSavedAdId = SharedPrefManager.getInstance(mActivity).getSavedAdId();
        sSavedAdTitle = SharedPrefManager.getInstance(mActivity).getSavedAdTitle();
        sSavedAdBanner = SharedPrefManager.getInstance(mActivity).getSavedAdBanner();
        sSavedAdMerchantPage = SharedPrefManager.getInstance(mActivity).getSavedAdMerchantPage();
        sSavedAdUrl = SharedPrefManager.getInstance(mActivity).getSavedAdUrl();
        sSavedAdLat = SharedPrefManager.getInstance(mActivity).getSavedAdLatitude();
        sSavedAdLog = SharedPrefManager.getInstance(mActivity).getSavedAdLongitude();
        sSavedAdVisitCount = SharedPrefManager.getInstance(mActivity).getSavedAdVisitCount();
        sSavedAdGoogleLocation = SharedPrefManager.getInstance(mActivity).getSavedAdGoogleLocation();
        sSavedAdShopOnOff = SharedPrefManager.getInstance(mActivity).getSavedAdShopOnOff();

        // Cleared before seeding so the cached ad is at index 0, the only entry getSavedAdList
        // compares ids against.
        SavedAdvertisementList.clear();

        // The "0" argument sits in the same position that server items also fill with "0".
        if (SharedPrefManager.getInstance(mActivity).isSavedAdd()) {
            String sShopDistance = calculateDistance(sSavedAdLat, sSavedAdLog);
            SavedAdvertisementList.add(new SavedAdvertisementDetails(sSavedAdId, sSavedAdBanner, sSavedAdTitle,
                    sSavedAdUrl, sSavedAdMerchantPage, sSavedAdLat, sSavedAdLog, "0",
                    sSavedAdShopOnOff, sSavedAdVisitCount, sSavedAdGoogleLocation, sShopDistance));
        }

        // Runs after seeding so the server response can skip the cached ad's id.
        getSavedAdList();
    }

    /**
     * Case-insensitive substring match on title; for example, "tea" matches "Green Tea Shop".
     * Empty text matches every title, because contains("") is true.
     */
    private void filterList(String text) {

        ArrayList<SavedAdvertisementDetails> filteredList = new ArrayList<>();

        for (SavedAdvertisementDetails advertisementDetails : SavedAdvertisementList) {
            if (advertisementDetails.getsTitle().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(advertisementDetails);
            }
        }

        // When nothing matches, the adapter keeps whatever list it last showed.
        if (!filteredList.isEmpty()) {
            savedAddGridAdapter.setFilteredList(mActivity, filteredList);
        }
    }

    /**
     * Posts userid and expects a JSON array of ad objects in reply.
     */
    private void getSavedAdList() {
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.SAVED_AD_LINK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Response", response);
                        try {
                            // Dismissed before parsing, so a JSONException still leaves the dialog
                            // closed.
                            progressDialog.dismiss();

                            // Any parse error, or a missing key in an item, jumps to the catch
                            // block. Items already appended stay in the list.
                            JSONArray jsonArray = new JSONArray(response);

                            for (int d = 0; d < jsonArray.length(); d++) {
                                JSONObject dataObject = jsonArray.getJSONObject(d);

                                String sId = dataObject.getString("ad_id");
                                String sTitle = dataObject.getString("title");
                                String sBanner = dataObject.getString("banner");
                                String sURL = dataObject.getString("url");
                                String sMerchantPage = dataObject.getString("merchant_page");
                                String sLat = dataObject.getString("latitude");
                                String sLog = dataObject.getString("longitude");
                                String sVisitCount = dataObject.getString("visting_count");
                                String sShopOnOffStatus = dataObject.getString("shop_on_off_status");
                                String sGoogleLocation = dataObject.getString("google_location");

                                // Measured from the intent's reference point; unparseable
                                // coordinates give "0".
                                String sShopDistance = calculateDistance(sLat, sLog);

                                // Only the first list entry is compared. With a cached ad "12" and
                                // a server reply of 12 then 15, only 15 is appended. With no
                                // cached ad, the first server item is added and each later item is
                                // compared with it.
                                if (!SavedAdvertisementList.isEmpty()) {
                                    if (!sId.equals(SavedAdvertisementList.get(0).getsAdId())) {
                                        SavedAdvertisementList.add(new SavedAdvertisementDetails(sId, sBanner, sTitle,
                                                sURL, sMerchantPage, sLat, sLog, "0",
                                                sShopOnOffStatus, sVisitCount, sGoogleLocation, sShopDistance));
                                    }
                                } else {
                                    SavedAdvertisementList.add(new SavedAdvertisementDetails(sId, sBanner, sTitle,
                                            sURL, sMerchantPage, sLat, sLog, "0",
                                            sShopOnOffStatus, sVisitCount, sGoogleLocation, sShopDistance));
                                }
                            }

                            // A new adapter is built over the finished list on every call.
                            savedAddGridAdapter = new SavedAddGridAdapter(mActivity, SavedAdvertisementList);
                            recycleViewSavedAdd.setAdapter(savedAddGridAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Shows the cached ad plus any items parsed before the failing one.
                            savedAddGridAdapter = new SavedAddGridAdapter(mActivity, SavedAdvertisementList);
                            recycleViewSavedAdd.setAdapter(savedAddGridAdapter);
                            Toast.makeText(mActivity, e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // The cached ad is still listed, and searchable.
                        savedAddGridAdapter = new SavedAddGridAdapter(mActivity, SavedAdvertisementList);
                        recycleViewSavedAdd.setAdapter(savedAddGridAdapter);
                        // Shows Volley's error description to the user.
                        Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The only form field sent is userid.
                HashMap<String, String> params = new HashMap<>();
                params.put("userid", sUserId);
                return params;
            }
        };
        // Queued on the shared request queue; the callbacks above run when it completes.
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * If both the GPS and network providers are off, the user is prompted. Otherwise the last
     * known location is used, falling back to live updates when none is cached.
     */
    private void getCurrentLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            checkLocationService();
        } else {
            fusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {

                    // A null result means no cached fix exists, which is handled in the else
                    // branch.
                    Location location = task.getResult();
                    if (location != null) {
                        gps_enabled = true;
                        network_enabled = true;

                        sCurrentLat = String.valueOf(location.getLatitude());
                        sCurrentLog = String.valueOf(location.getLongitude());

                    } else {
                        // High-accuracy updates every 10 s (at most one per 1 s), ending after two
                        // fixes.
                        final LocationRequest locationRequest = new LocationRequest()
                                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                .setInterval(10000)
                                .setFastestInterval(1000)
                                .setNumUpdates(2);

                        // Kept in a field so onDestroy can unregister it.
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(@NonNull LocationResult locationResult) {

                                Location lastLocation = locationResult.getLastLocation();

                                gps_enabled = true;
                                network_enabled = true;

                                // Each fix overwrites the previous coordinates; a null fix still
                                // sets the flags.
                                if (lastLocation != null) {
                                    sCurrentLat = String.valueOf(lastLocation.getLatitude());
                                    sCurrentLog = String.valueOf(lastLocation.getLongitude());
                                }
                            }
                        };

                        // The completion listener runs on the main thread, so updates arrive on
                        // the main looper.
                        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback,
                                Looper.myLooper());
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Updates still pending when the screen closes are dropped.
        if (locationCallback != null) {
            // Only a callback registered by getCurrentLocation is removed.
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    /**
     * Re-reads both providers in separate try blocks, so if one check throws, its flag keeps its
     * earlier value.
     */
    private void checkLocationService() {

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        if (!gps_enabled && !network_enabled) {
            // The dialog cannot be dismissed by tapping outside it. Its single button opens the
            // system location settings.
            new AlertDialog.Builder(mActivity)
                    .setTitle("Enable GPS")
                    .setMessage("Please Open GPS Location To Continue Fill Form")
                    .setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    }).setCancelable(false).show();
        }
    }

    /**
     * Returns whole kilometres between the ad and the reference point, truncated: 2499.6 m gives
     * "2". Missing or unparseable coordinates give "0".
     */
    private String calculateDistance(String sMerchLat, String sMerchLog) {
        // Returned unchanged if parsing fails.
        String sDistanceKm = "0";
        try {
            // The provider name is just a label; only the coordinates matter for distanceTo.
            Location startPoint = new Location("locationA");
            startPoint.setLatitude(Double.parseDouble(sMerchLat));
            startPoint.setLongitude(Double.parseDouble(sMerchLog));

            Location endPoint = new Location("locationA");
            endPoint.setLatitude(Double.parseDouble(sPreviousLat));
            endPoint.setLongitude(Double.parseDouble(sPreviousLog));

            // distanceTo returns metres as a float.
            double distanceMetres = startPoint.distanceTo(endPoint);

            // Any distance under 1000 m gives "0", the same string a parse failure returns.
            sDistanceKm = String.valueOf((int) (distanceMetres / 1000));
        } catch (NumberFormatException | NullPointerException e) {
        }
        return sDistanceKm;
    }

}
