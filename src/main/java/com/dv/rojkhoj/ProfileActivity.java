/*
 * Shows the signed-in user's profile screen. It reads the stored phone number, name, email and
 * Base64 image from SharedPrefManager, fills the header views, and turns each card into a shortcut
 * to another screen. On creation it also tries to get the device position through the fused
 * location client: first from the cached last fix, and otherwise by requesting two fresh updates.
 * The result is kept as strings in sLat and sLog, which the saved-ads card forwards. onResume
 * re-reads the profile fields so changes made elsewhere show on return, onDestroy removes any
 * pending location callback, and logout goes through a confirmation dialog.
 */
package com.dv.rojkhoj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.dv.rojkhoj.activity.AllMyPostAdActivity;
import com.dv.rojkhoj.activity.EditProfileActivity;
import com.dv.rojkhoj.activity.ImageVideoListActivity;
import com.dv.rojkhoj.activity.LeaderBoardActivity;
import com.dv.rojkhoj.activity.MerchantDetailsActivity;
import com.dv.rojkhoj.activity.PointExchangeActivity;
import com.dv.rojkhoj.activity.SavedAdActivity;
import com.dv.rojkhoj.activity.WatchTimeActivity;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
    Activity mActivity;
    /**
     * Profile values copied from SharedPrefManager. The strings "name", "email" and "0" act as
     * placeholders for name, email and image, and the code never displays them.
     */
    String sMobileNumber, sName, sEmail, sUserId, sToken, sImage, sInstaBalance, sYoutubeBalance;
    CircleImageView profile_image;
    TextView tvUserMobileNumber, edtUserEmail, edtUserFullName;
    ProgressDialog progressDialog;
    /**
     * Latitude and longitude as strings. They start as the extras handed in by the caller and are
     * overwritten once a location fix arrives, so the saved-ads screen gets whichever value is
     * newest at click time.
     */
    String sLat, sLog;

    CardView cvProfile, cvMerchant, cvPostImageVideo, cvLogout, cvLeaderboard, cvWatchTime, cvAddPost, cvSavedAd, cvPointSwap;

    /**
     * Provider flags shared by the location code. A received fix sets both to true, and
     * checkLocationService overwrites them with the real provider states before deciding whether
     * to prompt.
     */
    boolean gps_enabled = false;
    boolean network_enabled = false;
    FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Kept in a field so onDestroy can unregister it; it stays null when a cached location was
     * available and no updates were requested.
     */
    LocationCallback locationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        mActivity = this;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        sLat = getIntent().getStringExtra("sLat");
        sLog = getIntent().getStringExtra("sLog");
        sMobileNumber = SharedPrefManager.getInstance(mActivity).getUserNumber();
        sName = SharedPrefManager.getInstance(mActivity).getUserFullName();
        sEmail = SharedPrefManager.getInstance(mActivity).getEmail();
        sUserId = SharedPrefManager.getInstance(mActivity).getUserId();
        sToken = SharedPrefManager.getInstance(mActivity).getToken();
        sImage = SharedPrefManager.getInstance(mActivity).getUserImage();
        sInstaBalance = "00:00";
        sYoutubeBalance = "00:00";
        profile_image = findViewById(R.id.profile_image);
        // An image value of "0" means nothing is stored; any other value is decoded from Base64
        // into a bitmap for the round avatar.
        if (!(sImage.equals("0"))) {
            byte[] decodedString = Base64.decode(sImage, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            profile_image.setImageBitmap(decodedByte);
        }

        tvUserMobileNumber = findViewById(R.id.tvUserMobileNumber);
        edtUserEmail = findViewById(R.id.edtUserEmail);
        edtUserFullName = findViewById(R.id.edtUserFullName);

        // The stored number is shown with a fixed "+91 " prefix added in front of it.
        tvUserMobileNumber.setText("+91 " + sMobileNumber);
        // The placeholder "name" leaves the layout's own text in place; the same rule applies to
        // "email" just below.
        if (!(sName.equals("name"))) {
            edtUserFullName.setText(sName);
        }
        if (!(sEmail.equals("email"))) {
            edtUserEmail.setText(sEmail);
        }


        cvProfile = findViewById(R.id.cvProfile);
        cvProfile.setOnClickListener(this);
        cvMerchant = findViewById(R.id.cvMerchant);
        cvMerchant.setOnClickListener(this);
        cvLogout = findViewById(R.id.cvLogout);
        cvLogout.setOnClickListener(this);
        cvLeaderboard = findViewById(R.id.cvLeaderboard);
        cvLeaderboard.setOnClickListener(this);
        cvWatchTime = findViewById(R.id.cvWatchTime);
        cvWatchTime.setOnClickListener(this);
        cvAddPost = findViewById(R.id.cvAddPost);
        cvAddPost.setOnClickListener(this);
        cvSavedAd = findViewById(R.id.cvSavedAd);
        cvSavedAd.setOnClickListener(this);
        cvPointSwap = findViewById(R.id.cvPointSwap);
        cvPointSwap.setOnClickListener(this);
        cvPostImageVideo=findViewById(R.id.cvPostImageVideo);
        cvPostImageVideo.setOnClickListener(this);

        // The client must exist before getCurrentLocation runs, because both the location lookup
        // and onDestroy use it.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
        getCurrentLocation();
    }


    @Override
    public void onClick(View v) {
        // Each card is matched by identity in a separate if block; a click matches at most one of
        // them, so only one screen opens.
        if (v == cvPointSwap) {
            startActivity(new Intent(mActivity, PointExchangeActivity.class));
        }

        // Only the saved-ads screen receives the coordinates, and they may still be the caller's
        // extras if no fix has arrived yet.
        if (v == cvSavedAd) {
            Intent intent = new Intent(mActivity, SavedAdActivity.class);
            intent.putExtra("sLat", sLat);
            intent.putExtra("sLog", sLog);
            startActivity(intent);
        }
        if (v == cvAddPost) {
            Intent intent = new Intent(mActivity, AllMyPostAdActivity.class);
            startActivity(intent);
        }
        if (v == cvWatchTime) {
            startActivity(new Intent(mActivity, WatchTimeActivity.class));
        }
        if (v == cvLeaderboard) {
            startActivity(new Intent(mActivity, LeaderBoardActivity.class));
        }

        if (v == cvLogout) {
            showAlert();
        }
        if (v == cvProfile) {
            startActivity(new Intent(mActivity, EditProfileActivity.class));
        }
        if (v == cvMerchant) {
            // Passes the fixed string "-1" under the "merchant" key.
            Intent intent = new Intent(mActivity, MerchantDetailsActivity.class);
            intent.putExtra("merchant", "-1");
            startActivity(intent);
        }
        if(v==cvPostImageVideo)
        {
            Intent intent = new Intent(mActivity, ImageVideoListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation first; Cancel only closes the dialog because its listener is null.
     */
    private void showAlert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        alert.setMessage("Are you sure want to logout?").setPositiveButton("Logout", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK discards every activity in the task, so Back
                // from the login screen cannot return to this profile.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Stored session data is cleared through SharedPrefManager, then this activity
                // finishes.
                SharedPrefManager.getInstance(mActivity).logout();
                finish();
            }
        }).setNegativeButton("Cancel", null);
        alert.create().show();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the editable fields on every resume, including the first one right after
        // onCreate, so edits saved by EditProfileActivity show when the user comes back.
        sImage = SharedPrefManager.getInstance(mActivity).getUserImage();
        sName = SharedPrefManager.getInstance(mActivity).getUserFullName();
        sEmail = SharedPrefManager.getInstance(mActivity).getEmail();

        if (!(sName.equals("name"))) {
            edtUserFullName.setText(sName);
        }
        if (!(sEmail.equals("email"))) {
            edtUserEmail.setText(sEmail);
        }

        // Same placeholder rule as in onCreate: "0" keeps the current avatar; any other value is
        // decoded and shown.
        if (!(sImage.equals("0"))) {
            byte[] decodedString = Base64.decode(sImage, Base64.DEFAULT);
            profile_image.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal is needed only when fresh updates were requested; after a cached fix no callback
        // was created.
        if (locationCallback != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * The MissingPermission lint check is suppressed, and no permission check runs in this method.
     */
    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {
        // If either the GPS or the network provider is on, a fix is looked up; with both off,
        // checkLocationService prompts the user instead.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            fusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    // A null result means the fused provider has no cached fix yet, which sends
                    // control to the fresh-update branch.
                    Location location = task.getResult();
                    if (location != null) {
                        gps_enabled = true;
                        network_enabled = true;
                        sLat = String.valueOf(location.getLatitude());
                        sLog = String.valueOf(location.getLongitude());

                    } else {
                        // No cached location yet, so ask for fresh updates
                        LocationRequest locationRequest = new LocationRequest()
                                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                .setInterval(10000)
                                .setFastestInterval(1000)
                                .setNumUpdates(2);


                        // Each delivered fix overwrites sLat and sLog, so after the second one
                        // they hold the later position; the flags are set to true even when the
                        // result carries no location.
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                Location lastLocation = locationResult.getLastLocation();
                                gps_enabled = true;
                                network_enabled = true;
                                if (lastLocation != null) {
                                    sLat = String.valueOf(lastLocation.getLatitude());
                                    sLog = String.valueOf(lastLocation.getLongitude());
                                }

                            }
                        };


                        // Registers on the looper of the thread running this completion listener,
                        // so results arrive on that thread. With setNumUpdates(2), updates stop by
                        // themselves after the second fix, and onDestroy removes them earlier if
                        // the screen closes.
                        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());


                    }
                }
            });
        } else {
            checkLocationService();
        }
    }

    /**
     * Re-reads both provider states into the shared flags. An exception from a lookup leaves that
     * flag's previous value in place, and the dialog appears only when both flags end up false.
     */
    private void checkLocationService() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
        }
        if (!gps_enabled && !network_enabled) {
            new AlertDialog.Builder(mActivity)
                    .setTitle("Enable GPS")
                    .setMessage("Please Open GPS Location To Continue Fill Form")
                    .setPositiveButton("Open Setting",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The button opens the system location settings screen; the
                                    // dialog cannot be dismissed with Back or an outside tap
                                    // because it is non-cancellable.
                                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                }
                            }
                    )
                    .setCancelable(false)
                    .show();
        }
    }

}
