/*
 * Builds the home screen. On creation it reads the user's id, referral code and mobile number from
 * SharedPrefManager. It then sends Volley POST requests for the category list, the watch-time
 * totals and the banner slider, and asks the fused location client for a position. The category
 * reply starts up to ten per-category requests, each filling one Category list and that card's
 * tiles. The watch-time reply triggers the joining-bonus request, whose bonus is added to the
 * points label, and every location fix is posted back through updateUserLatLog.
 */
package com.dv.rojkhoj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.dv.rojkhoj.activity.WatchTimeActivity;
import com.dv.rojkhoj.adapter.SliderAdapterExample;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.model.AdvertisementDetails;
import com.dv.rojkhoj.model.ApplicationDetails;
import com.dv.rojkhoj.common.Url;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every tile, every view-all row and the profile, wallet
 * and refer cards. onClick tells them apart by comparing the clicked view with the stored field
 * references, so each clickable view must stay in a field for its branch to match.
 */
public class MainMenuActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds this activity so the anonymous listener and callback classes below can pass it as a
     * Context without writing MainMenuActivity.this each time.
     */
    Activity mActivity;
    /**
     * A single shared dialog. Every request method calls show and every response or error listener
     * calls dismiss. When several requests overlap, the first reply to arrive hides the dialog for
     * all of them, and showing it again while it is already visible does not stack a second one.
     */
    ProgressDialog progressDialog;
    /**
     * Card n belongs to the n-th category in server order. getCategoryName makes card n visible,
     * and the per-category reply for it sets the card to GONE again when that category has no
     * applications.
     */
    CardView cvCategory1, cvCategory2, cvCategory3, cvCategory4, cvCategory5;
    CardView cvCategory6, cvCategory7, cvCategory8, cvCategory9, cvCategory10;
    /**
     * Read once in onCreate from SharedPrefManager. The user id is sent with the watch-time and
     * location updates, the referral code goes into the share text, and the mobile number is sent
     * with the joining-bonus request.
     */
    String sUserId, sReferralCode, sMobileNumber;
    SliderView sliderView;
    /**
     * Scratch arrays reassigned on every reply. saCategoryId and saCategoryName come from the
     * category list; the saApplication arrays are replaced by each per-category reply, so after
     * overlapping replies they hold whichever category was parsed last. onClick never reads them;
     * it works only from the Category lists.
     */
    String[] saCategoryId, saCategoryName, saApplicationId, saApplicationName, saApplicationLogo, saApplicationUrl;
    /**
     * One list per category card. It is cleared when its request is sent and filled in server
     * order when the reply arrives. Tile slot k reads element k-1, and the view-all row reads
     * element 0, so list order must match tile order.
     */
    ArrayList<ApplicationDetails> Category1 = new ArrayList<>();
    ArrayList<ApplicationDetails> Category2 = new ArrayList<>();
    ArrayList<ApplicationDetails> Category3 = new ArrayList<>();
    ArrayList<ApplicationDetails> Category4 = new ArrayList<>();
    ArrayList<ApplicationDetails> Category5 = new ArrayList<>();
    ArrayList<ApplicationDetails> Category6 = new ArrayList<>();
    ArrayList<ApplicationDetails> Category7 = new ArrayList<>();
    ArrayList<ApplicationDetails> Category8 = new ArrayList<>();
    ArrayList<ApplicationDetails> Category9 = new ArrayList<>();
    ArrayList<ApplicationDetails> Category10 = new ArrayList<>();
    /**
     * Banner entries for the slider. The list is cleared before the slider request is sent and
     * handed to SliderAdapterExample once the whole reply has been parsed.
     */
    ArrayList<AdvertisementDetails> AdvertisementDetails = new ArrayList<>();

    /**
     * Tile containers are named with the category number followed by the slot 1 to 3, so
     * linearLayoutCat102 is slot 2 of category 10. The tvAppNameCat and ivAppNameCat fields below
     * follow the same scheme for each tile's name and logo.
     */
    LinearLayout linearLayoutCat11, linearLayoutCat12, linearLayoutCat13, linearLayoutCat21, linearLayoutCat22, linearLayoutCat23;
    LinearLayout linearLayoutCat31, linearLayoutCat32, linearLayoutCat33, linearLayoutCat41, linearLayoutCat42, linearLayoutCat43;
    LinearLayout linearLayoutCat51, linearLayoutCat52, linearLayoutCat53, linearLayoutCat61, linearLayoutCat62, linearLayoutCat63;
    LinearLayout linearLayoutCat71, linearLayoutCat72, linearLayoutCat73, linearLayoutCat81, linearLayoutCat82, linearLayoutCat83;
    LinearLayout linearLayoutCat91, linearLayoutCat92, linearLayoutCat93, linearLayoutCat101, linearLayoutCat102, linearLayoutCat103;
    TextView tvCategoryName1, tvCategoryName2, tvCategoryName3, tvCategoryName4, tvCategoryName5, tvCategoryName6, tvCategoryName7;
    /**
     * tvApplicationTotalPoints shows the server points plus the joining bonus, written by
     * getJoiningBonus, and opens WatchTimeActivity when tapped.
     */
    TextView tvCategoryName8, tvCategoryName9, tvCategoryName10, tvApplicationTotalPoints;
    ImageView ivAppNameCat11, ivAppNameCat12, ivAppNameCat13, ivAppNameCat21, ivAppNameCat22, ivAppNameCat23;
    ImageView ivAppNameCat31, ivAppNameCat32, ivAppNameCat33, ivAppNameCat41, ivAppNameCat42, ivAppNameCat43;
    ImageView ivAppNameCat51, ivAppNameCat52, ivAppNameCat53, ivAppNameCat61, ivAppNameCat62, ivAppNameCat63;
    ImageView ivAppNameCat71, ivAppNameCat72, ivAppNameCat73, ivAppNameCat81, ivAppNameCat82, ivAppNameCat83;
    ImageView ivAppNameCat91, ivAppNameCat92, ivAppNameCat93, ivAppNameCat101, ivAppNameCat102, ivAppNameCat103;
    TextView tvAppNameCat11, tvAppNameCat12, tvAppNameCat13, tvAppNameCat21, tvAppNameCat22, tvAppNameCat23;
    TextView tvAppNameCat31, tvAppNameCat32, tvAppNameCat33, tvAppNameCat41, tvAppNameCat42, tvAppNameCat43;
    TextView tvAppNameCat51, tvAppNameCat52, tvAppNameCat53, tvAppNameCat61, tvAppNameCat62, tvAppNameCat63;
    TextView tvAppNameCat71, tvAppNameCat72, tvAppNameCat73, tvAppNameCat81, tvAppNameCat82, tvAppNameCat83;
    TextView tvAppNameCat91, tvAppNameCat92, tvAppNameCat93, tvAppNameCat101, tvAppNameCat102, tvAppNameCat103;

    CardView cvProfile, cvWallet, cvRefer;
    /**
     * One view-all row per category. A reply reveals it only once the category has a fourth
     * application, and a tap opens ApplicationListActivity for that whole category.
     */
    LinearLayout linearLayoutViewAllCat1, linearLayoutViewAllCat2, linearLayoutViewAllCat3, linearLayoutViewAllCat4, linearLayoutViewAllCat5;
    LinearLayout linearLayoutViewAllCat6, linearLayoutViewAllCat7, linearLayoutViewAllCat8, linearLayoutViewAllCat9, linearLayoutViewAllCat10;

    /**
     * sLink and sType are overwritten by every tile tap just before they are put into the intent.
     * sNote and sRupees come from the watch-time reply and stay null until it succeeds, so a
     * wallet tap before then sends null extras.
     */
    String sLink, sType, sNote, sRupees;
    /**
     * sTotalWatchTime is forwarded to every web-view and list screen and defaults to 00:00:00 when
     * the server sends null. sPoint holds the server's point total as text until getJoiningBonus
     * parses it and adds the bonus.
     */
    String sTotalWatchTime, sPoint;
    /**
     * The fused client is assigned in onCreate before getCurrentLocation uses it. locationCallback
     * is created only when no cached location exists, and onDestroy removes it whenever it is
     * non-null.
     */
    FusedLocationProviderClient fusedLocationProviderClient;
    LocationCallback locationCallback;
    /**
     * Both flags are set to true by either location path once a fix arrives. checkLocationService
     * overwrites them with the real provider states, and a provider whose check throws keeps its
     * earlier value.
     */
    boolean gps_enabled = false;
    boolean network_enabled = false;
    /**
     * Coordinates are kept as decimal strings made with String.valueOf. They stay "0" until a
     * location arrives, so the profile screen and calculateDistance see the point 0,0 before any
     * fix.
     */
    String sCurrentLat = "0", sCurrentLog = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        mActivity = MainMenuActivity.this;
        // Locks the screen to portrait. Rotation then causes no configuration change, so the
        // activity is not recreated and onCreate does not send every request again.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().hide();  // hide the title bar

        // The dialog cannot be cancelled, so the back key cannot dismiss it while replies are
        // pending. Only a response or error listener closes it, which means a request that never
        // completes leaves it on screen.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        // The three values are read before any request is queued. Each getParams method reads
        // these fields when Volley builds the request body.
        sUserId = SharedPrefManager.getInstance(mActivity).getUserId();
        sReferralCode = SharedPrefManager.getInstance(mActivity).getReferralCode();
        sMobileNumber = SharedPrefManager.getInstance(mActivity).getUserNumber();


        // The slider auto-cycles every 2 seconds in a back-and-forth direction. Cycling starts
        // here, although the adapter is attached only later when getImageSliderData gets its
        // reply.
        sliderView = findViewById(R.id.imageSliderMainActivity);
        sliderView.setIndicatorAnimation(IndicatorAnimations.WORM); //set indicator animation
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(2); //set scroll delay in seconds
        sliderView.startAutoCycle();

        // Category titles. getCategoryName writes the server names here, and the view-all branches
        // read the text back as the category_name extra.
        tvCategoryName1 = findViewById(R.id.tvCategoryName1);
        tvCategoryName2 = findViewById(R.id.tvCategoryName2);
        tvCategoryName3 = findViewById(R.id.tvCategoryName3);
        tvCategoryName4 = findViewById(R.id.tvCategoryName4);
        tvCategoryName5 = findViewById(R.id.tvCategoryName5);
        tvCategoryName6 = findViewById(R.id.tvCategoryName6);
        tvCategoryName7 = findViewById(R.id.tvCategoryName7);
        tvCategoryName8 = findViewById(R.id.tvCategoryName8);
        tvCategoryName9 = findViewById(R.id.tvCategoryName9);
        tvCategoryName10 = findViewById(R.id.tvCategoryName10);
        // Name labels for each tile, filled from the name field of the per-category replies.
        tvAppNameCat11 = findViewById(R.id.tvAppNameCat11);
        tvAppNameCat12 = findViewById(R.id.tvAppNameCat12);
        tvAppNameCat13 = findViewById(R.id.tvAppNameCat13);
        tvAppNameCat21 = findViewById(R.id.tvAppNameCat21);
        tvAppNameCat22 = findViewById(R.id.tvAppNameCat22);
        tvAppNameCat23 = findViewById(R.id.tvAppNameCat23);
        tvAppNameCat31 = findViewById(R.id.tvAppNameCat31);
        tvAppNameCat32 = findViewById(R.id.tvAppNameCat32);
        tvAppNameCat33 = findViewById(R.id.tvAppNameCat33);
        tvAppNameCat41 = findViewById(R.id.tvAppNameCat41);
        tvAppNameCat42 = findViewById(R.id.tvAppNameCat42);
        tvAppNameCat43 = findViewById(R.id.tvAppNameCat43);
        tvAppNameCat51 = findViewById(R.id.tvAppNameCat51);
        tvAppNameCat52 = findViewById(R.id.tvAppNameCat52);
        tvAppNameCat53 = findViewById(R.id.tvAppNameCat53);
        tvAppNameCat61 = findViewById(R.id.tvAppNameCat61);
        tvAppNameCat62 = findViewById(R.id.tvAppNameCat62);
        tvAppNameCat63 = findViewById(R.id.tvAppNameCat63);
        tvAppNameCat71 = findViewById(R.id.tvAppNameCat71);
        tvAppNameCat72 = findViewById(R.id.tvAppNameCat72);
        tvAppNameCat73 = findViewById(R.id.tvAppNameCat73);
        tvAppNameCat81 = findViewById(R.id.tvAppNameCat81);
        tvAppNameCat82 = findViewById(R.id.tvAppNameCat82);
        tvAppNameCat83 = findViewById(R.id.tvAppNameCat83);
        tvAppNameCat91 = findViewById(R.id.tvAppNameCat91);
        tvAppNameCat92 = findViewById(R.id.tvAppNameCat92);
        tvAppNameCat93 = findViewById(R.id.tvAppNameCat93);
        tvAppNameCat101 = findViewById(R.id.tvAppNameCat101);
        tvAppNameCat102 = findViewById(R.id.tvAppNameCat102);
        tvAppNameCat103 = findViewById(R.id.tvAppNameCat103);

        // Logo views, loaded by Glide from the logo field of each application. The dafault_image
        // drawable is shown while the image loads.
        ivAppNameCat11 = findViewById(R.id.ivAppNameCat11);
        ivAppNameCat12 = findViewById(R.id.ivAppNameCat12);
        ivAppNameCat13 = findViewById(R.id.ivAppNameCat13);
        ivAppNameCat21 = findViewById(R.id.ivAppNameCat21);
        ivAppNameCat22 = findViewById(R.id.ivAppNameCat22);
        ivAppNameCat23 = findViewById(R.id.ivAppNameCat23);
        ivAppNameCat31 = findViewById(R.id.ivAppNameCat31);
        ivAppNameCat32 = findViewById(R.id.ivAppNameCat32);
        ivAppNameCat33 = findViewById(R.id.ivAppNameCat33);
        ivAppNameCat41 = findViewById(R.id.ivAppNameCat41);
        ivAppNameCat42 = findViewById(R.id.ivAppNameCat42);
        ivAppNameCat43 = findViewById(R.id.ivAppNameCat43);
        ivAppNameCat51 = findViewById(R.id.ivAppNameCat51);
        ivAppNameCat52 = findViewById(R.id.ivAppNameCat52);
        ivAppNameCat53 = findViewById(R.id.ivAppNameCat53);
        ivAppNameCat61 = findViewById(R.id.ivAppNameCat61);
        ivAppNameCat62 = findViewById(R.id.ivAppNameCat62);
        ivAppNameCat63 = findViewById(R.id.ivAppNameCat63);
        ivAppNameCat71 = findViewById(R.id.ivAppNameCat71);
        ivAppNameCat72 = findViewById(R.id.ivAppNameCat72);
        ivAppNameCat73 = findViewById(R.id.ivAppNameCat73);
        ivAppNameCat81 = findViewById(R.id.ivAppNameCat81);
        ivAppNameCat82 = findViewById(R.id.ivAppNameCat82);
        ivAppNameCat83 = findViewById(R.id.ivAppNameCat83);
        ivAppNameCat91 = findViewById(R.id.ivAppNameCat91);
        ivAppNameCat92 = findViewById(R.id.ivAppNameCat92);
        ivAppNameCat93 = findViewById(R.id.ivAppNameCat93);
        ivAppNameCat101 = findViewById(R.id.ivAppNameCat101);
        ivAppNameCat102 = findViewById(R.id.ivAppNameCat102);
        ivAppNameCat103 = findViewById(R.id.ivAppNameCat103);

        // Card containers, one per category. Their visibility is switched on by getCategoryName
        // and off by an empty per-category reply.
        cvCategory1 = findViewById(R.id.cvCategory1);
        cvCategory2 = findViewById(R.id.cvCategory2);
        cvCategory3 = findViewById(R.id.cvCategory3);
        cvCategory4 = findViewById(R.id.cvCategory4);
        cvCategory5 = findViewById(R.id.cvCategory5);
        cvCategory6 = findViewById(R.id.cvCategory6);
        cvCategory7 = findViewById(R.id.cvCategory7);
        cvCategory8 = findViewById(R.id.cvCategory8);
        cvCategory9 = findViewById(R.id.cvCategory9);
        cvCategory10 = findViewById(R.id.cvCategory10);

        tvApplicationTotalPoints = findViewById(R.id.tvApplicationTotalPoints);
        // Tapping the points label opens WatchTimeActivity without passing any extras.
        tvApplicationTotalPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, WatchTimeActivity.class));
            }
        });

        // Every tile registers this activity as its listener, so the one onClick below handles all
        // of them. A tile added to the layout needs both a lookup with registration here and its
        // own branch in onClick.
        linearLayoutCat11 = findViewById(R.id.linearLayoutCat11);
        linearLayoutCat11.setOnClickListener(this);
        linearLayoutCat12 = findViewById(R.id.linearLayoutCat12);
        linearLayoutCat12.setOnClickListener(this);
        linearLayoutCat13 = findViewById(R.id.linearLayoutCat13);
        linearLayoutCat13.setOnClickListener(this);
        linearLayoutCat21 = findViewById(R.id.linearLayoutCat21);
        linearLayoutCat21.setOnClickListener(this);
        linearLayoutCat22 = findViewById(R.id.linearLayoutCat22);
        linearLayoutCat22.setOnClickListener(this);
        linearLayoutCat23 = findViewById(R.id.linearLayoutCat23);
        linearLayoutCat23.setOnClickListener(this);
        linearLayoutCat31 = findViewById(R.id.linearLayoutCat31);
        linearLayoutCat31.setOnClickListener(this);
        linearLayoutCat32 = findViewById(R.id.linearLayoutCat32);
        linearLayoutCat32.setOnClickListener(this);
        linearLayoutCat33 = findViewById(R.id.linearLayoutCat33);
        linearLayoutCat33.setOnClickListener(this);
        linearLayoutCat41 = findViewById(R.id.linearLayoutCat41);
        linearLayoutCat41.setOnClickListener(this);
        linearLayoutCat42 = findViewById(R.id.linearLayoutCat42);
        linearLayoutCat42.setOnClickListener(this);
        linearLayoutCat43 = findViewById(R.id.linearLayoutCat43);
        linearLayoutCat43.setOnClickListener(this);
        linearLayoutCat51 = findViewById(R.id.linearLayoutCat51);
        linearLayoutCat51.setOnClickListener(this);
        linearLayoutCat52 = findViewById(R.id.linearLayoutCat52);
        linearLayoutCat52.setOnClickListener(this);
        linearLayoutCat53 = findViewById(R.id.linearLayoutCat53);
        linearLayoutCat53.setOnClickListener(this);

        // Categories 6 to 10 look up all three tiles first and register listeners afterwards. The
        // result is the same as the interleaved style above, because no click can be handled
        // before onCreate returns.
        linearLayoutCat61 = findViewById(R.id.linearLayoutCat61);
        linearLayoutCat62 = findViewById(R.id.linearLayoutCat62);
        linearLayoutCat63 = findViewById(R.id.linearLayoutCat63);
        linearLayoutCat61.setOnClickListener(this);
        linearLayoutCat62.setOnClickListener(this);
        linearLayoutCat63.setOnClickListener(this);

        linearLayoutCat71 = findViewById(R.id.linearLayoutCat71);
        linearLayoutCat72 = findViewById(R.id.linearLayoutCat72);
        linearLayoutCat73 = findViewById(R.id.linearLayoutCat73);
        linearLayoutCat71.setOnClickListener(this);
        linearLayoutCat72.setOnClickListener(this);
        linearLayoutCat73.setOnClickListener(this);

        linearLayoutCat81 = findViewById(R.id.linearLayoutCat81);
        linearLayoutCat82 = findViewById(R.id.linearLayoutCat82);
        linearLayoutCat83 = findViewById(R.id.linearLayoutCat83);
        linearLayoutCat81.setOnClickListener(this);
        linearLayoutCat82.setOnClickListener(this);
        linearLayoutCat83.setOnClickListener(this);

        linearLayoutCat91 = findViewById(R.id.linearLayoutCat91);
        linearLayoutCat92 = findViewById(R.id.linearLayoutCat92);
        linearLayoutCat93 = findViewById(R.id.linearLayoutCat93);
        linearLayoutCat91.setOnClickListener(this);
        linearLayoutCat92.setOnClickListener(this);
        linearLayoutCat93.setOnClickListener(this);

        linearLayoutCat101 = findViewById(R.id.linearLayoutCat101);
        linearLayoutCat102 = findViewById(R.id.linearLayoutCat102);
        linearLayoutCat103 = findViewById(R.id.linearLayoutCat103);
        linearLayoutCat101.setOnClickListener(this);
        linearLayoutCat102.setOnClickListener(this);
        linearLayoutCat103.setOnClickListener(this);

        // View-all rows share the same onClick dispatch. Each one passes its category on to
        // ApplicationListActivity.
        linearLayoutViewAllCat1 = findViewById(R.id.linearLayoutViewAllCat1);
        linearLayoutViewAllCat1.setOnClickListener(this);
        linearLayoutViewAllCat2 = findViewById(R.id.linearLayoutViewAllCat2);
        linearLayoutViewAllCat2.setOnClickListener(this);
        linearLayoutViewAllCat3 = findViewById(R.id.linearLayoutViewAllCat3);
        linearLayoutViewAllCat3.setOnClickListener(this);
        linearLayoutViewAllCat4 = findViewById(R.id.linearLayoutViewAllCat4);
        linearLayoutViewAllCat4.setOnClickListener(this);
        linearLayoutViewAllCat5 = findViewById(R.id.linearLayoutViewAllCat5);
        linearLayoutViewAllCat5.setOnClickListener(this);
        linearLayoutViewAllCat6 = findViewById(R.id.linearLayoutViewAllCat6);
        linearLayoutViewAllCat7 = findViewById(R.id.linearLayoutViewAllCat7);
        linearLayoutViewAllCat8 = findViewById(R.id.linearLayoutViewAllCat8);
        linearLayoutViewAllCat9 = findViewById(R.id.linearLayoutViewAllCat9);
        linearLayoutViewAllCat10 = findViewById(R.id.linearLayoutViewAllCat10);
        linearLayoutViewAllCat6.setOnClickListener(this);
        linearLayoutViewAllCat7.setOnClickListener(this);
        linearLayoutViewAllCat8.setOnClickListener(this);
        linearLayoutViewAllCat9.setOnClickListener(this);
        linearLayoutViewAllCat10.setOnClickListener(this);

        // The profile, wallet and refer cards use the same onClick as the tiles and are told apart
        // by reference.
        cvProfile = findViewById(R.id.cvProfile);
        cvProfile.setOnClickListener(this);
        cvWallet = findViewById(R.id.cvWallet);
        cvWallet.setOnClickListener(this);
        cvRefer = findViewById(R.id.cvRefer);
        cvRefer.setOnClickListener(this);

        // The client must be assigned before getCurrentLocation runs, because that method and its
        // callbacks use this field.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
        // The four calls below each start independent asynchronous work; none waits for another,
        // so replies can arrive in any order. Volley delivers its responses on the main thread,
        // which lets the listeners change views directly.
        getCurrentLocation();
        // Starts the category chain. Its reply sends up to ten further requests, one per category.
        getCategoryName();
        // Starts the points chain. A successful reply triggers getJoiningBonus, which updates the
        // points label.
        getWatchTimeAndPoints();
        // Starts the banner load. The slider shows nothing until this reply is parsed.
        getImageSliderData();
    }

    @Override
    public void onClick(View v) {
        // Tile branches: slot k of category n reads element k-1 of the Category n list. A tap
        // therefore needs that category's reply to have added enough entries, otherwise get throws
        // IndexOutOfBoundsException. For example, tapping linearLayoutCat12 reads
        // Category1.get(1), the second application the server returned for the first category.
        if (v == linearLayoutCat11) {
            sLink = Category1.get(0).getUrl();
            sType = Category1.get(0).getCategory();
            String sApplicationId = Category1.get(0).getId();
            String applicationName = Category1.get(0).getName();
            // WebViewActivity receives the url, the category value stored with the entry, the
            // name, the current total watch time and the application id, under the keys sLink,
            // sType, appName, watchTime and appId.
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        // The ifs are independent rather than chained with else. Because v is a single view, at
        // most one branch matches, and every tile branch launches the same five extras from its
        // own list element.
        if (v == linearLayoutCat12) {
            sLink = Category1.get(1).getUrl();
            sType = Category1.get(1).getCategory();
            String sApplicationId = Category1.get(1).getId();
            String applicationName = Category1.get(1).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        // Third slot of category 1. This needs Category1 to hold at least three entries, the same
        // count at which the category 1 reply reveals this tile.
        if (v == linearLayoutCat13) {
            sLink = Category1.get(2).getUrl();
            sType = Category1.get(2).getCategory();
            String sApplicationId = Category1.get(2).getId();
            String applicationName = Category1.get(2).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        // Category 2 branches work like category 1's but read Category2. The category 2 reply
        // reveals slot k in the same loop pass that adds element k-1, so a visible tile already
        // has its entry.
        if (v == linearLayoutCat21) {
            sLink = Category2.get(0).getUrl();
            sType = Category2.get(0).getCategory();
            String sApplicationId = Category2.get(0).getId();
            String applicationName = Category2.get(0).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat22) {
            sLink = Category2.get(1).getUrl();
            sType = Category2.get(1).getCategory();
            String sApplicationId = Category2.get(1).getId();
            String applicationName = Category2.get(1).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat23) {
            sLink = Category2.get(2).getUrl();
            sType = Category2.get(2).getCategory();
            String sApplicationId = Category2.get(2).getId();
            String applicationName = Category2.get(2).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        // Category 3 tiles read Category3 at indices 0, 1 and 2.
        if (v == linearLayoutCat31) {
            sLink = Category3.get(0).getUrl();
            sType = Category3.get(0).getCategory();
            String sApplicationId = Category3.get(0).getId();
            String applicationName = Category3.get(0).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat32) {
            sLink = Category3.get(1).getUrl();
            sType = Category3.get(1).getCategory();
            String sApplicationId = Category3.get(1).getId();
            String applicationName = Category3.get(1).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat33) {
            sLink = Category3.get(2).getUrl();
            sType = Category3.get(2).getCategory();
            String sApplicationId = Category3.get(2).getId();
            String applicationName = Category3.get(2).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        // Category 4 tiles read Category4 at indices 0, 1 and 2.
        if (v == linearLayoutCat41) {
            sLink = Category4.get(0).getUrl();
            sType = Category4.get(0).getCategory();
            String sApplicationId = Category4.get(0).getId();
            String applicationName = Category4.get(0).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat42) {
            sLink = Category4.get(1).getUrl();
            sType = Category4.get(1).getCategory();
            String sApplicationId = Category4.get(1).getId();
            String applicationName = Category4.get(1).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat43) {
            sLink = Category4.get(2).getUrl();
            sType = Category4.get(2).getCategory();
            String sApplicationId = Category4.get(2).getId();
            String applicationName = Category4.get(2).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        // Category 5 tiles read Category5 at indices 0, 1 and 2.
        if (v == linearLayoutCat51) {
            sLink = Category5.get(0).getUrl();
            sType = Category5.get(0).getCategory();
            String sApplicationId = Category5.get(0).getId();
            String applicationName = Category5.get(0).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat52) {
            sLink = Category5.get(1).getUrl();
            sType = Category5.get(1).getCategory();
            String sApplicationId = Category5.get(1).getId();
            String applicationName = Category5.get(1).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat53) {
            sLink = Category5.get(2).getUrl();
            sType = Category5.get(2).getCategory();
            String sApplicationId = Category5.get(2).getId();
            String applicationName = Category5.get(2).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        // Categories 6 to 10 follow the same rule of slot k to index k-1 in their own lists.
        if (v == linearLayoutCat61) {
            sLink = Category6.get(0).getUrl();
            sType = Category6.get(0).getCategory();
            String sApplicationId = Category6.get(0).getId();
            String applicationName = Category6.get(0).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat62) {
            sLink = Category6.get(1).getUrl();
            sType = Category6.get(1).getCategory();
            String sApplicationId = Category6.get(1).getId();
            String applicationName = Category6.get(1).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat63) {
            sLink = Category6.get(2).getUrl();
            sType = Category6.get(2).getCategory();
            String sApplicationId = Category6.get(2).getId();
            String applicationName = Category6.get(2).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat71) {
            sLink = Category7.get(0).getUrl();
            sType = Category7.get(0).getCategory();
            String sApplicationId = Category7.get(0).getId();
            String applicationName = Category7.get(0).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat72) {
            sLink = Category7.get(1).getUrl();
            sType = Category7.get(1).getCategory();
            String sApplicationId = Category7.get(1).getId();
            String applicationName = Category7.get(1).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat73) {
            sLink = Category7.get(2).getUrl();
            sType = Category7.get(2).getCategory();
            String sApplicationId = Category7.get(2).getId();
            String applicationName = Category7.get(2).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat81) {
            sLink = Category8.get(0).getUrl();
            sType = Category8.get(0).getCategory();
            String sApplicationId = Category8.get(0).getId();
            String applicationName = Category8.get(0).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat82) {
            sLink = Category8.get(1).getUrl();
            sType = Category8.get(1).getCategory();
            String sApplicationId = Category8.get(1).getId();
            String applicationName = Category8.get(1).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat83) {
            sLink = Category8.get(2).getUrl();
            sType = Category8.get(2).getCategory();
            String sApplicationId = Category8.get(2).getId();
            String applicationName = Category8.get(2).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat91) {
            sLink = Category9.get(0).getUrl();
            sType = Category9.get(0).getCategory();
            String sApplicationId = Category9.get(0).getId();
            String applicationName = Category9.get(0).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat92) {
            sLink = Category9.get(1).getUrl();
            sType = Category9.get(1).getCategory();
            String sApplicationId = Category9.get(1).getId();
            String applicationName = Category9.get(1).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat93) {
            sLink = Category9.get(2).getUrl();
            sType = Category9.get(2).getCategory();
            String sApplicationId = Category9.get(2).getId();
            String applicationName = Category9.get(2).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        // The last category card, filled from the tenth element of the category reply. Its three
        // slots read Category10.
        if (v == linearLayoutCat101) {
            sLink = Category10.get(0).getUrl();
            sType = Category10.get(0).getCategory();
            String sApplicationId = Category10.get(0).getId();
            String applicationName = Category10.get(0).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat102) {
            sLink = Category10.get(1).getUrl();
            sType = Category10.get(1).getCategory();
            String sApplicationId = Category10.get(1).getId();
            String applicationName = Category10.get(1).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }
        if (v == linearLayoutCat103) {
            sLink = Category10.get(2).getUrl();
            sType = Category10.get(2).getCategory();
            String sApplicationId = Category10.get(2).getId();
            String applicationName = Category10.get(2).getName();
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("sLink", sLink);
            intent.putExtra("sType", sType);
            intent.putExtra("appName", applicationName);
            intent.putExtra("watchTime", sTotalWatchTime);
            intent.putExtra("appId", sApplicationId);
            startActivity(intent);
        }

        // View-all branches take the category value from element 0 of the list, so the list must
        // be non-empty. The display name is read back from the title view that getCategoryName
        // filled, not from the arrays.
        if (v == linearLayoutViewAllCat1) {
            String sCatName = tvCategoryName1.getText().toString();
            Intent intent = new Intent(mActivity, ApplicationListActivity.class);
            // category_id is the category value stored with the first entry, which every entry of
            // the list shares, since each was built with the id of the request that fetched it.
            intent.putExtra("category_id", Category1.get(0).getCategory());
            intent.putExtra("category_name", sCatName);
            intent.putExtra("watchTime", sTotalWatchTime);
            startActivity(intent);
        }
        if (v == linearLayoutViewAllCat2) {
            String sCatName = tvCategoryName2.getText().toString();
            Intent intent = new Intent(mActivity, ApplicationListActivity.class);
            intent.putExtra("category_id", Category2.get(0).getCategory());
            intent.putExtra("category_name", sCatName);
            intent.putExtra("watchTime", sTotalWatchTime);
            startActivity(intent);
        }
        if (v == linearLayoutViewAllCat3) {
            String sCatName = tvCategoryName3.getText().toString();
            Intent intent = new Intent(mActivity, ApplicationListActivity.class);
            intent.putExtra("category_id", Category3.get(0).getCategory());
            intent.putExtra("category_name", sCatName);
            intent.putExtra("watchTime", sTotalWatchTime);
            startActivity(intent);
        }
        if (v == linearLayoutViewAllCat4) {
            String sCatName = tvCategoryName4.getText().toString();
            Intent intent = new Intent(mActivity, ApplicationListActivity.class);
            intent.putExtra("category_id", Category4.get(0).getCategory());
            intent.putExtra("category_name", sCatName);
            intent.putExtra("watchTime", sTotalWatchTime);
            startActivity(intent);
        }
        if (v == linearLayoutViewAllCat5) {
            String sCatName = tvCategoryName5.getText().toString();
            Intent intent = new Intent(mActivity, ApplicationListActivity.class);
            intent.putExtra("category_id", Category5.get(0).getCategory());
            intent.putExtra("category_name", sCatName);
            intent.putExtra("watchTime", sTotalWatchTime);
            startActivity(intent);
        }
        if (v == linearLayoutViewAllCat6) {
            String sCatName = tvCategoryName6.getText().toString();
            Intent intent = new Intent(mActivity, ApplicationListActivity.class);
            intent.putExtra("category_id", Category6.get(0).getCategory());
            intent.putExtra("category_name", sCatName);
            intent.putExtra("watchTime", sTotalWatchTime);
            startActivity(intent);
        }
        if (v == linearLayoutViewAllCat7) {
            String sCatName = tvCategoryName7.getText().toString();
            Intent intent = new Intent(mActivity, ApplicationListActivity.class);
            intent.putExtra("category_id", Category7.get(0).getCategory());
            intent.putExtra("category_name", sCatName);
            intent.putExtra("watchTime", sTotalWatchTime);
            startActivity(intent);
        }
        if (v == linearLayoutViewAllCat8) {
            String sCatName = tvCategoryName8.getText().toString();
            Intent intent = new Intent(mActivity, ApplicationListActivity.class);
            intent.putExtra("category_id", Category8.get(0).getCategory());
            intent.putExtra("category_name", sCatName);
            intent.putExtra("watchTime", sTotalWatchTime);
            startActivity(intent);
        }
        if (v == linearLayoutViewAllCat9) {
            String sCatName = tvCategoryName9.getText().toString();
            Intent intent = new Intent(mActivity, ApplicationListActivity.class);
            intent.putExtra("category_id", Category9.get(0).getCategory());
            intent.putExtra("category_name", sCatName);
            intent.putExtra("watchTime", sTotalWatchTime);
            startActivity(intent);
        }
        if (v == linearLayoutViewAllCat10) {
            String sCatName = tvCategoryName10.getText().toString();
            Intent intent = new Intent(mActivity, ApplicationListActivity.class);
            intent.putExtra("category_id", Category10.get(0).getCategory());
            intent.putExtra("category_name", sCatName);
            intent.putExtra("watchTime", sTotalWatchTime);
            startActivity(intent);
        }

        // The coordinates are passed as stored, so the profile screen receives "0" and "0" when no
        // location has arrived yet.
        if (v == cvProfile) {
            Intent intent = new Intent(mActivity, ProfileActivity.class);
            intent.putExtra("sLat", sCurrentLat);
            intent.putExtra("sLog", sCurrentLog);
            startActivity(intent);
        }
        // The amount and message come from the watch-time reply and are null if the card is tapped
        // before it succeeds.
        if (v == cvWallet) {
            Intent intent = new Intent(mActivity, WalletActivity.class);
            intent.putExtra("rupees", sRupees);
            intent.putExtra("note", sNote);
            startActivity(intent);
        }
        // Builds a plain-text ACTION_SEND holding the referral code and a download link, and shows
        // it through a chooser so the user picks the target app. Any exception while building or
        // launching it is shown as a toast instead of ending the activity.
        if (v == cvRefer) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "RojKhoj");
                // String concatenation turns a null referral code into the text null, so the
                // message is still built if preferences hold no code.
                String shareMessage = "\nLet me recommend you this application this is best application. Use my Referral code:- " + sReferralCode + "\n\n";
                shareMessage = shareMessage + "https://app-backend.example/apk/app.apk";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
                Toast.makeText(mActivity, e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the category list with an empty POST body. It is the only caller of the ten
     * getApplicationNameCatWise methods, so nothing fills the tiles until this reply arrives.
     */
    private void getCategoryName() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.getCategoryName,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            // The reply must be a JSON array of objects, each with id and category
                            // strings. A reply that is not an array throws JSONException, which is
                            // only logged, so no card is changed.
                            JSONArray jsonArray = new JSONArray(response);
                            saCategoryId = new String[jsonArray.length()];
                            saCategoryName = new String[jsonArray.length()];
                            // If an element lacks a key, getString throws in that pass. Categories
                            // before it have already been shown and requested, and those after it
                            // are skipped.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                saCategoryId[i] = dataObject.getString("id");
                                saCategoryName[i] = dataObject.getString("category");

                                // Index i maps to card i+1, and only the first ten elements get a
                                // card and a follow-up request. For example, with 12 categories,
                                // indices 10 and 11 are stored in the arrays but never shown.
                                if (i == 0) {
                                    tvCategoryName1.setText(saCategoryName[0]);
                                    // Each call queues its request at once, so up to ten replies
                                    // race. The title is set and the card shown before its
                                    // applications arrive, and an empty reply later hides the card
                                    // again.
                                    getApplicationNameCatWise1(saCategoryId[0]);
                                    cvCategory1.setVisibility(View.VISIBLE);
                                } else if (i == 1) {
                                    tvCategoryName2.setText(saCategoryName[1]);
                                    getApplicationNameCatWise2(saCategoryId[1]);
                                    cvCategory2.setVisibility(View.VISIBLE);
                                } else if (i == 2) {
                                    tvCategoryName3.setText(saCategoryName[2]);
                                    getApplicationNameCatWise3(saCategoryId[2]);
                                    cvCategory3.setVisibility(View.VISIBLE);
                                } else if (i == 3) {
                                    tvCategoryName4.setText(saCategoryName[3]);
                                    getApplicationNameCatWise4(saCategoryId[3]);
                                    cvCategory4.setVisibility(View.VISIBLE);
                                } else if (i == 4) {
                                    tvCategoryName5.setText(saCategoryName[4]);
                                    getApplicationNameCatWise5(saCategoryId[4]);
                                    cvCategory5.setVisibility(View.VISIBLE);
                                } else if (i == 5) {
                                    tvCategoryName6.setText(saCategoryName[5]);
                                    getApplicationNameCatWise6(saCategoryId[5]);
                                    cvCategory6.setVisibility(View.VISIBLE);
                                } else if (i == 6) {
                                    tvCategoryName7.setText(saCategoryName[6]);
                                    getApplicationNameCatWise7(saCategoryId[6]);
                                    cvCategory7.setVisibility(View.VISIBLE);
                                } else if (i == 7) {
                                    tvCategoryName8.setText(saCategoryName[7]);
                                    getApplicationNameCatWise8(saCategoryId[7]);
                                    cvCategory8.setVisibility(View.VISIBLE);
                                } else if (i == 8) {
                                    tvCategoryName9.setText(saCategoryName[8]);
                                    getApplicationNameCatWise9(saCategoryId[8]);
                                    cvCategory9.setVisibility(View.VISIBLE);
                                } else if (i == 9) {
                                    tvCategoryName10.setText(saCategoryName[9]);
                                    getApplicationNameCatWise10(saCategoryId[9]);
                                    cvCategory10.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed to the log. The dialog was already
                            // dismissed at the top of the try block.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the dialog closes and the Volley error text
                        // is shown in a toast. No card is revealed.
                        progressDialog.dismiss();
                        Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No parameters are sent; the request carries no user data.
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        // RequestHandler is a shared singleton that queues the request; the listeners above run
        // when the reply or error comes back.
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Fills Category1 and card 1 with the applications of category sCatId. Unlike categories 2 to
     * 10, it parses the whole array first and then sets the tiles from the final length.
     */
    private void getApplicationNameCatWise1(String sCatId) {
        // The list is cleared when the request is sent, not when the reply arrives. A tile tap in
        // between therefore finds it empty.
        Category1.clear();
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.applicationNameCategoryWise,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            // The dialog is dismissed before parsing, so a JSONException still
                            // closes it.
                            progressDialog.dismiss();
                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array means the category has no applications, and the else
                            // branch hides its card.
                            if (jsonArray.length() > 0) {
                                // These arrays are sized to this reply and reassigned. A category
                                // reply that arrives later replaces them, so they are used only
                                // within this listener.
                                saApplicationId = new String[jsonArray.length()];
                                saApplicationName = new String[jsonArray.length()];
                                saApplicationLogo = new String[jsonArray.length()];
                                saApplicationUrl = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObject = jsonArray.getJSONObject(i);
                                    saApplicationId[i] = dataObject.getString("id");
                                    saApplicationName[i] = dataObject.getString("name");
                                    saApplicationLogo[i] = dataObject.getString("logo");
                                    saApplicationUrl[i] = dataObject.getString("url");
                                    String sDescription = dataObject.getString("description");
                                    // Each entry stores the requested category id alongside the
                                    // server's id, name, logo, url and description, in server
                                    // order.
                                    Category1.add(new ApplicationDetails(saApplicationId[i], saApplicationName[i], saApplicationLogo[i], saApplicationUrl[i], sCatId, sDescription));
                                }
                                // Tiles are revealed by count: one application shows slot 1, two
                                // show slots 1 and 2, three show all slots, and four or more also
                                // show the view-all row. For example, five applications show the
                                // first three plus view-all; entries four and five are reached
                                // only through ApplicationListActivity.
                                if (saApplicationId.length > 0) {
                                    if (saApplicationId.length >= 1) {
                                        linearLayoutCat11.setVisibility(View.VISIBLE);
                                        tvAppNameCat11.setText(saApplicationName[0]);
                                        Glide.with(mActivity).load(saApplicationLogo[0]).placeholder(R.drawable.dafault_image).into(ivAppNameCat11);
                                    }
                                    if (saApplicationId.length >= 2) {
                                        linearLayoutCat12.setVisibility(View.VISIBLE);
                                        tvAppNameCat12.setText(saApplicationName[1]);
                                        Glide.with(mActivity).load(saApplicationLogo[1]).placeholder(R.drawable.dafault_image).into(ivAppNameCat12);
                                    }
                                    if (saApplicationId.length >= 3) {
                                        linearLayoutCat13.setVisibility(View.VISIBLE);
                                        tvAppNameCat13.setText(saApplicationName[2]);
                                        Glide.with(mActivity).load(saApplicationLogo[2]).placeholder(R.drawable.dafault_image).into(ivAppNameCat13);
                                    }
                                    if (saApplicationId.length >= 4) {
                                        linearLayoutViewAllCat1.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {
                                // Hides card 1, which getCategoryName made visible, when the
                                // category has no applications.
                                cvCategory1.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error Category1 stays empty because it was cleared at send time, so
                        // its tiles must not be tapped.
                        progressDialog.dismiss();
                        Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // catid selects the category on the server. All ten category methods send this
                // same parameter name.
                params.put("catid", sCatId);
                return params;
            }
        };

        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Fills Category2 and card 2. The request is the same as for category 1, but the tiles are
     * updated inside the loop as each element is parsed.
     */
    private void getApplicationNameCatWise2(String sCatId) {
        Category2.clear();
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.applicationNameCategoryWise,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                saApplicationId = new String[jsonArray.length()];
                                saApplicationName = new String[jsonArray.length()];
                                saApplicationLogo = new String[jsonArray.length()];
                                saApplicationUrl = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObject = jsonArray.getJSONObject(i);
                                    saApplicationId[i] = dataObject.getString("id");
                                    saApplicationName[i] = dataObject.getString("name");
                                    saApplicationLogo[i] = dataObject.getString("logo");
                                    saApplicationUrl[i] = dataObject.getString("url");
                                    String sDescription = dataObject.getString("description");

                                    // The entry is added before its tile is revealed below, so a
                                    // visible tile always has a matching list element.
                                    Category2.add(new ApplicationDetails(saApplicationId[i], saApplicationName[i], saApplicationLogo[i], saApplicationUrl[i], sCatId, sDescription));


                                    // Pass i reveals slot i+1 and every earlier slot. For example,
                                    // with four applications: i=0 shows slot 1, i=1 slots 1 and 2,
                                    // i=2 all three, and i=3 adds the view-all row. Passes from
                                    // i=4 on only repeat the same visibility calls.
                                    if (i == 0) {
                                        linearLayoutCat21.setVisibility(View.VISIBLE);
                                        tvAppNameCat21.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat21);
                                    } else if (i == 1) {
                                        // Slot 1 is set visible again on every later pass. This
                                        // keeps the rule that slots show in order even though each
                                        // pass sets only its own label and logo.
                                        linearLayoutCat21.setVisibility(View.VISIBLE);
                                        linearLayoutCat22.setVisibility(View.VISIBLE);
                                        tvAppNameCat22.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat22);
                                    } else if (i == 2) {
                                        linearLayoutCat21.setVisibility(View.VISIBLE);
                                        linearLayoutCat22.setVisibility(View.VISIBLE);
                                        linearLayoutCat23.setVisibility(View.VISIBLE);
                                        tvAppNameCat23.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat23);
                                    } else {
                                        // Reached only for the fourth and later elements. No tile
                                        // text changes here, so tiles keep the first three names.
                                        linearLayoutCat21.setVisibility(View.VISIBLE);
                                        linearLayoutCat22.setVisibility(View.VISIBLE);
                                        linearLayoutCat23.setVisibility(View.VISIBLE);
                                        linearLayoutViewAllCat2.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Hides card 2, which getCategoryName made visible, when the
                                // category has no applications.
                                cvCategory2.setVisibility(View.GONE);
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
                params.put("catid", sCatId);
                return params;
            }
        };

        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Fills Category3 and card 3, with the same in-loop flow as category 2.
     */
    private void getApplicationNameCatWise3(String sCatId) {
        Category3.clear();
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.applicationNameCategoryWise,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONArray jsonArray = new JSONArray(response);
                            // If a JSONException occurs part-way through the array, Category3
                            // keeps the entries parsed so far and the tiles already revealed for
                            // them.
                            if (jsonArray.length() > 0) {
                                saApplicationId = new String[jsonArray.length()];
                                saApplicationName = new String[jsonArray.length()];
                                saApplicationLogo = new String[jsonArray.length()];
                                saApplicationUrl = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObject = jsonArray.getJSONObject(i);
                                    saApplicationId[i] = dataObject.getString("id");
                                    saApplicationName[i] = dataObject.getString("name");
                                    saApplicationLogo[i] = dataObject.getString("logo");
                                    saApplicationUrl[i] = dataObject.getString("url");
                                    String sDescription = dataObject.getString("description");

                                    Category3.add(new ApplicationDetails(saApplicationId[i], saApplicationName[i], saApplicationLogo[i], saApplicationUrl[i], sCatId, sDescription));


                                    if (i == 0) {
                                        linearLayoutCat31.setVisibility(View.VISIBLE);
                                        tvAppNameCat31.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat31);
                                    } else if (i == 1) {
                                        linearLayoutCat31.setVisibility(View.VISIBLE);
                                        linearLayoutCat32.setVisibility(View.VISIBLE);
                                        tvAppNameCat32.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat32);
                                    } else if (i == 2) {
                                        linearLayoutCat31.setVisibility(View.VISIBLE);
                                        linearLayoutCat32.setVisibility(View.VISIBLE);
                                        linearLayoutCat33.setVisibility(View.VISIBLE);
                                        tvAppNameCat33.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat33);
                                    } else {
                                        linearLayoutCat31.setVisibility(View.VISIBLE);
                                        linearLayoutCat32.setVisibility(View.VISIBLE);
                                        linearLayoutCat33.setVisibility(View.VISIBLE);
                                        linearLayoutViewAllCat3.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Hides card 3 when its reply is an empty array.
                                cvCategory3.setVisibility(View.GONE);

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
                params.put("catid", sCatId);
                return params;
            }
        };

        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Fills Category4 and card 4, with the same flow as category 2.
     */
    private void getApplicationNameCatWise4(String sCatId) {
        Category4.clear();
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.applicationNameCategoryWise,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            // A reply that is not a JSON array throws here, before either branch
                            // runs, so card 4 stays visible with none of its tiles filled.
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                saApplicationId = new String[jsonArray.length()];
                                saApplicationName = new String[jsonArray.length()];
                                saApplicationLogo = new String[jsonArray.length()];
                                saApplicationUrl = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObject = jsonArray.getJSONObject(i);
                                    saApplicationId[i] = dataObject.getString("id");
                                    saApplicationName[i] = dataObject.getString("name");
                                    saApplicationLogo[i] = dataObject.getString("logo");
                                    saApplicationUrl[i] = dataObject.getString("url");
                                    String sDescription = dataObject.getString("description");

                                    Category4.add(new ApplicationDetails(saApplicationId[i], saApplicationName[i], saApplicationLogo[i], saApplicationUrl[i], sCatId, sDescription));


                                    if (i == 0) {
                                        linearLayoutCat41.setVisibility(View.VISIBLE);
                                        tvAppNameCat41.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat41);
                                    } else if (i == 1) {
                                        linearLayoutCat41.setVisibility(View.VISIBLE);
                                        linearLayoutCat42.setVisibility(View.VISIBLE);
                                        tvAppNameCat42.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat42);
                                    } else if (i == 2) {
                                        linearLayoutCat41.setVisibility(View.VISIBLE);
                                        linearLayoutCat42.setVisibility(View.VISIBLE);
                                        linearLayoutCat43.setVisibility(View.VISIBLE);
                                        tvAppNameCat43.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat43);
                                    } else {
                                        linearLayoutCat41.setVisibility(View.VISIBLE);
                                        linearLayoutCat42.setVisibility(View.VISIBLE);
                                        linearLayoutCat43.setVisibility(View.VISIBLE);
                                        linearLayoutViewAllCat4.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Hides card 4 only for a well-formed empty array.
                                cvCategory4.setVisibility(View.GONE);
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
                params.put("catid", sCatId);
                return params;
            }
        };

        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Fills Category5 and card 5, with the same flow as category 2.
     */
    private void getApplicationNameCatWise5(String sCatId) {
        Category5.clear();
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.applicationNameCategoryWise,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                saApplicationId = new String[jsonArray.length()];
                                saApplicationName = new String[jsonArray.length()];
                                saApplicationLogo = new String[jsonArray.length()];
                                saApplicationUrl = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObject = jsonArray.getJSONObject(i);
                                    saApplicationId[i] = dataObject.getString("id");
                                    saApplicationName[i] = dataObject.getString("name");
                                    saApplicationLogo[i] = dataObject.getString("logo");
                                    saApplicationUrl[i] = dataObject.getString("url");
                                    // The description is read for every element but is only stored
                                    // in the list entry; no view on this screen shows it.
                                    String sDescription = dataObject.getString("description");

                                    Category5.add(new ApplicationDetails(saApplicationId[i], saApplicationName[i], saApplicationLogo[i], saApplicationUrl[i], sCatId, sDescription));

                                    if (i == 0) {
                                        linearLayoutCat51.setVisibility(View.VISIBLE);
                                        tvAppNameCat51.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat51);
                                    } else if (i == 1) {
                                        linearLayoutCat51.setVisibility(View.VISIBLE);
                                        linearLayoutCat52.setVisibility(View.VISIBLE);
                                        tvAppNameCat52.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat52);
                                    } else if (i == 2) {
                                        linearLayoutCat51.setVisibility(View.VISIBLE);
                                        linearLayoutCat52.setVisibility(View.VISIBLE);
                                        linearLayoutCat53.setVisibility(View.VISIBLE);
                                        tvAppNameCat53.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat53);
                                    } else {
                                        linearLayoutCat51.setVisibility(View.VISIBLE);
                                        linearLayoutCat52.setVisibility(View.VISIBLE);
                                        linearLayoutCat53.setVisibility(View.VISIBLE);
                                        linearLayoutViewAllCat5.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Hides card 5 when its reply is an empty array.
                                cvCategory5.setVisibility(View.GONE);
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
                params.put("catid", sCatId);
                return params;
            }
        };

        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Fills Category6 and card 6, with the same flow as category 2.
     */
    private void getApplicationNameCatWise6(String sCatId) {
        Category6.clear();
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.applicationNameCategoryWise,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                saApplicationId = new String[jsonArray.length()];
                                saApplicationName = new String[jsonArray.length()];
                                saApplicationLogo = new String[jsonArray.length()];
                                saApplicationUrl = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObject = jsonArray.getJSONObject(i);
                                    saApplicationId[i] = dataObject.getString("id");
                                    saApplicationName[i] = dataObject.getString("name");
                                    saApplicationLogo[i] = dataObject.getString("logo");
                                    saApplicationUrl[i] = dataObject.getString("url");
                                    String sDescription = dataObject.getString("description");
                                    Category6.add(new ApplicationDetails(saApplicationId[i], saApplicationName[i], saApplicationLogo[i], saApplicationUrl[i], sCatId, sDescription));


                                    // Tile text uses saApplicationName at the loop index within
                                    // this same listener call, so the shared arrays still hold
                                    // this reply's values when they are read.
                                    if (i == 0) {
                                        linearLayoutCat61.setVisibility(View.VISIBLE);
                                        tvAppNameCat61.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat61);
                                    } else if (i == 1) {
                                        linearLayoutCat61.setVisibility(View.VISIBLE);
                                        linearLayoutCat62.setVisibility(View.VISIBLE);
                                        tvAppNameCat62.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat62);
                                    } else if (i == 2) {
                                        linearLayoutCat61.setVisibility(View.VISIBLE);
                                        linearLayoutCat62.setVisibility(View.VISIBLE);
                                        linearLayoutCat63.setVisibility(View.VISIBLE);
                                        tvAppNameCat63.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat63);
                                    } else {
                                        linearLayoutCat61.setVisibility(View.VISIBLE);
                                        linearLayoutCat62.setVisibility(View.VISIBLE);
                                        linearLayoutCat63.setVisibility(View.VISIBLE);
                                        linearLayoutViewAllCat6.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Hides card 6 when its reply is an empty array.
                                cvCategory6.setVisibility(View.GONE);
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
                params.put("catid", sCatId);
                return params;
            }
        };

        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Fills Category7 and card 7, with the same flow as category 2.
     */
    private void getApplicationNameCatWise7(String sCatId) {
        Category7.clear();
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.applicationNameCategoryWise,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                saApplicationId = new String[jsonArray.length()];
                                saApplicationName = new String[jsonArray.length()];
                                saApplicationLogo = new String[jsonArray.length()];
                                saApplicationUrl = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObject = jsonArray.getJSONObject(i);
                                    saApplicationId[i] = dataObject.getString("id");
                                    saApplicationName[i] = dataObject.getString("name");
                                    saApplicationLogo[i] = dataObject.getString("logo");
                                    saApplicationUrl[i] = dataObject.getString("url");
                                    String sDescription = dataObject.getString("description");
                                    Category7.add(new ApplicationDetails(saApplicationId[i], saApplicationName[i], saApplicationLogo[i], saApplicationUrl[i], sCatId, sDescription));


                                    if (i == 0) {
                                        linearLayoutCat71.setVisibility(View.VISIBLE);
                                        tvAppNameCat71.setText(saApplicationName[i]);
                                        // Glide.with(mActivity) ties the image load to this
                                        // activity's lifecycle, so pending logo loads stop when
                                        // the activity is destroyed.
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat71);
                                    } else if (i == 1) {
                                        linearLayoutCat71.setVisibility(View.VISIBLE);
                                        linearLayoutCat72.setVisibility(View.VISIBLE);
                                        tvAppNameCat72.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat72);
                                    } else if (i == 2) {
                                        linearLayoutCat71.setVisibility(View.VISIBLE);
                                        linearLayoutCat72.setVisibility(View.VISIBLE);
                                        linearLayoutCat73.setVisibility(View.VISIBLE);
                                        tvAppNameCat73.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat73);
                                    } else {
                                        linearLayoutCat71.setVisibility(View.VISIBLE);
                                        linearLayoutCat72.setVisibility(View.VISIBLE);
                                        linearLayoutCat73.setVisibility(View.VISIBLE);
                                        linearLayoutViewAllCat7.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Hides card 7 when its reply is an empty array.
                                cvCategory7.setVisibility(View.GONE);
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
                params.put("catid", sCatId);
                return params;
            }
        };

        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Fills Category8 and card 8, with the same flow as category 2.
     */
    private void getApplicationNameCatWise8(String sCatId) {
        Category8.clear();
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.applicationNameCategoryWise,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Each reply is logged in full at error level under the tag Response, like
                        // every other listener in this class.
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                saApplicationId = new String[jsonArray.length()];
                                saApplicationName = new String[jsonArray.length()];
                                saApplicationLogo = new String[jsonArray.length()];
                                saApplicationUrl = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObject = jsonArray.getJSONObject(i);
                                    saApplicationId[i] = dataObject.getString("id");
                                    saApplicationName[i] = dataObject.getString("name");
                                    saApplicationLogo[i] = dataObject.getString("logo");
                                    saApplicationUrl[i] = dataObject.getString("url");
                                    String sDescription = dataObject.getString("description");
                                    Category8.add(new ApplicationDetails(saApplicationId[i], saApplicationName[i], saApplicationLogo[i], saApplicationUrl[i], sCatId, sDescription));


                                    if (i == 0) {
                                        linearLayoutCat81.setVisibility(View.VISIBLE);
                                        tvAppNameCat81.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat81);
                                    } else if (i == 1) {
                                        linearLayoutCat81.setVisibility(View.VISIBLE);
                                        linearLayoutCat82.setVisibility(View.VISIBLE);
                                        tvAppNameCat82.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat82);
                                    } else if (i == 2) {
                                        linearLayoutCat81.setVisibility(View.VISIBLE);
                                        linearLayoutCat82.setVisibility(View.VISIBLE);
                                        linearLayoutCat83.setVisibility(View.VISIBLE);
                                        tvAppNameCat83.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat83);
                                    } else {
                                        linearLayoutCat81.setVisibility(View.VISIBLE);
                                        linearLayoutCat82.setVisibility(View.VISIBLE);
                                        linearLayoutCat83.setVisibility(View.VISIBLE);
                                        linearLayoutViewAllCat8.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Hides card 8 when its reply is an empty array.
                                cvCategory8.setVisibility(View.GONE);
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
                params.put("catid", sCatId);
                return params;
            }
        };

        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Fills Category9 and card 9, with the same flow as category 2.
     */
    private void getApplicationNameCatWise9(String sCatId) {
        Category9.clear();
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.applicationNameCategoryWise,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                saApplicationId = new String[jsonArray.length()];
                                saApplicationName = new String[jsonArray.length()];
                                saApplicationLogo = new String[jsonArray.length()];
                                saApplicationUrl = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObject = jsonArray.getJSONObject(i);
                                    saApplicationId[i] = dataObject.getString("id");
                                    saApplicationName[i] = dataObject.getString("name");
                                    saApplicationLogo[i] = dataObject.getString("logo");
                                    saApplicationUrl[i] = dataObject.getString("url");
                                    String sDescription = dataObject.getString("description");
                                    Category9.add(new ApplicationDetails(saApplicationId[i], saApplicationName[i], saApplicationLogo[i], saApplicationUrl[i], sCatId, sDescription));


                                    if (i == 0) {
                                        linearLayoutCat91.setVisibility(View.VISIBLE);
                                        tvAppNameCat91.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat91);
                                    } else if (i == 1) {
                                        linearLayoutCat91.setVisibility(View.VISIBLE);
                                        linearLayoutCat92.setVisibility(View.VISIBLE);
                                        tvAppNameCat92.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat92);
                                    } else if (i == 2) {
                                        linearLayoutCat91.setVisibility(View.VISIBLE);
                                        linearLayoutCat92.setVisibility(View.VISIBLE);
                                        linearLayoutCat93.setVisibility(View.VISIBLE);
                                        tvAppNameCat93.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat93);
                                    } else {
                                        linearLayoutCat91.setVisibility(View.VISIBLE);
                                        linearLayoutCat92.setVisibility(View.VISIBLE);
                                        linearLayoutCat93.setVisibility(View.VISIBLE);
                                        linearLayoutViewAllCat9.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                cvCategory9.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error, card 9 stays visible with its title but no tiles, and
                        // Category9 stays empty.
                        progressDialog.dismiss();
                        Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("catid", sCatId);
                return params;
            }
        };

        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Fills Category10 and card 10, the last card. It is reached only when the category reply has
     * at least ten elements.
     */
    private void getApplicationNameCatWise10(String sCatId) {
        Category10.clear();
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.applicationNameCategoryWise,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                saApplicationId = new String[jsonArray.length()];
                                saApplicationName = new String[jsonArray.length()];
                                saApplicationLogo = new String[jsonArray.length()];
                                saApplicationUrl = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObject = jsonArray.getJSONObject(i);
                                    saApplicationId[i] = dataObject.getString("id");
                                    saApplicationName[i] = dataObject.getString("name");
                                    saApplicationLogo[i] = dataObject.getString("logo");
                                    saApplicationUrl[i] = dataObject.getString("url");
                                    String sDescription = dataObject.getString("description");
                                    Category10.add(new ApplicationDetails(saApplicationId[i], saApplicationName[i], saApplicationLogo[i], saApplicationUrl[i], sCatId, sDescription));


                                    if (i == 0) {
                                        linearLayoutCat101.setVisibility(View.VISIBLE);
                                        tvAppNameCat101.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat101);
                                    } else if (i == 1) {
                                        linearLayoutCat101.setVisibility(View.VISIBLE);
                                        linearLayoutCat102.setVisibility(View.VISIBLE);
                                        tvAppNameCat102.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat102);
                                    } else if (i == 2) {
                                        linearLayoutCat101.setVisibility(View.VISIBLE);
                                        linearLayoutCat102.setVisibility(View.VISIBLE);
                                        linearLayoutCat103.setVisibility(View.VISIBLE);
                                        tvAppNameCat103.setText(saApplicationName[i]);
                                        Glide.with(mActivity).load(saApplicationLogo[i]).placeholder(R.drawable.dafault_image).into(ivAppNameCat103);
                                    } else {
                                        linearLayoutCat101.setVisibility(View.VISIBLE);
                                        linearLayoutCat102.setVisibility(View.VISIBLE);
                                        linearLayoutCat103.setVisibility(View.VISIBLE);
                                        linearLayoutViewAllCat10.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Hides card 10 when its reply is an empty array.
                                cvCategory10.setVisibility(View.GONE);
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
                params.put("catid", sCatId);
                return params;
            }
        };

        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the user's watch time, points, amount and message. It starts getJoiningBonus only on
     * success, because that method parses sPoint, which must be set first.
     */
    private void getWatchTimeAndPoints() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.totalWatchTimeAndPoints,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            // The reply is a JSON object. Its error flag decides between a no-data
                            // toast and reading the four values.
                            JSONObject mainObject = new JSONObject(response);
                            boolean error = mainObject.getBoolean("error");
                            if (error) {
                                Toast.makeText(mActivity, "No Data Found", Toast.LENGTH_SHORT).show();
                            } else {
                                sTotalWatchTime = mainObject.getString("total_watchtime");
                                sPoint = mainObject.getString("points");
                                sRupees = mainObject.getString("amount");
                                sNote = mainObject.getString("message");
                                // Android's JSONObject.getString returns the text null for a JSON
                                // null value, so a user with no recorded watch time gets 00:00:00
                                // instead.
                                if (sTotalWatchTime.equals("null")) {
                                    sTotalWatchTime = "00:00:00";
                                }
                                // This call must come after sPoint is assigned. If the order were
                                // reversed, getJoiningBonus would call Double.parseDouble on null
                                // and throw NullPointerException, which its catch does not cover.
                                getJoiningBonus();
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
                // The user id is the only parameter sent. It is read from the field at send time.
                params.put("userid", sUserId);
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Loads the slider banners. The list is cleared before sending, so a repeated load starts
     * empty rather than appending to the previous banners.
     */
    private void getImageSliderData() {
        progressDialog.show();
        AdvertisementDetails.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.sliderImageData,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONArray jsonArray = new JSONArray(response);
                            // Every object must carry all eleven keys. A single missing key raises
                            // JSONException, the adapter is never attached, and the error text is
                            // shown as a toast.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                String sId = dataObject.getString("ad_id");
                                String sTitle = dataObject.getString("title");
                                String sBanner = dataObject.getString("banner");
                                String sURL = dataObject.getString("url");
                                String sMerchantPage = dataObject.getString("merchant_page");
                                String sLat = dataObject.getString("latitude");
                                String sLog = dataObject.getString("longitude");
                                String sVisitCount = dataObject.getString("visting_count");
                                String sDistance = dataObject.getString("distance");
                                String sShopOnOffStatus = dataObject.getString("shop_on_off_status");
                                String sGoogleLocation = dataObject.getString("google_location");

                                // The constructor order differs from the read order: the banner
                                // comes before the title, and the visit count comes after the shop
                                // status.
                                AdvertisementDetails.add(new AdvertisementDetails(sId, sBanner, sTitle, sURL, sMerchantPage, sLat, sLog, sDistance, sShopOnOffStatus, sVisitCount, sGoogleLocation));
                            }

                            // A new adapter wraps the same list that was filled above. With an
                            // empty array, the slider gets an adapter with no items.
                            SliderAdapterExample adapter = new SliderAdapterExample(mActivity, AdvertisementDetails);
                            sliderView.setSliderAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mActivity, e.toString(), Toast.LENGTH_SHORT).show();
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
                // No parameters are sent; the request carries no user or location data.
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Returns whether the current position lies closer than sDistance whole kilometres to the
     * given point. Both points are parsed from strings, Location.distanceTo gives the distance in
     * metres, and the value is truncated to kilometres. Until a fix arrives, the current point is
     * 0,0.
     */
    private boolean calculateDistance(String sWebLat, String sWebLog, String sDistance) {
        try {
            Location startPoint = new Location("locationA");
            startPoint.setLatitude(Double.parseDouble(sWebLat));
            startPoint.setLongitude(Double.parseDouble(sWebLog));

            Location endPoint = new Location("locationA");
            endPoint.setLatitude(Double.parseDouble(sCurrentLat));
            endPoint.setLongitude(Double.parseDouble(sCurrentLog));

            double distance = startPoint.distanceTo(endPoint);
            // The cast truncates: 2,999 m becomes 2 km. For example, 2,500 m with sDistance "5"
            // gives 2 < 5, which is true; with sDistance "2" it gives 2 < 2, which is false.
            int finalDistance = (int) (distance / 1000);

            int distanceInKm = 0;
            // An empty limit becomes 0. Since finalDistance is never negative, the result is then
            // always false.
            if (!sDistance.equals("")) {
                distanceInKm = Integer.parseInt(sDistance);
            }
            return finalDistance < distanceInKm;
        } catch (NumberFormatException e) {
            // A coordinate or limit that cannot be parsed makes the method return false instead of
            // throwing.
            return false;
        }
    }

    /**
     * Gets one position and posts it through updateUserLatLog. It uses the cached last location if
     * there is one, otherwise up to two fresh high-accuracy fixes. If neither the GPS nor the
     * network provider is on, it only shows the settings prompt.
     */
    private void getCurrentLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            fusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(Task<Location> task) {
                    // getLastLocation can complete with a null result when no position is cached;
                    // that case is handled in the else branch.
                    Location location = task.getResult();
                    if (location != null) {
                        gps_enabled = true;
                        network_enabled = true;
                        // The coordinates are stored before updateUserLatLog runs, because its
                        // getParams reads these fields when the request is built.
                        sCurrentLat = String.valueOf(location.getLatitude());
                        sCurrentLog = String.valueOf(location.getLongitude());
                        updateUserLatLog();
                    } else {
                        // no cached location, ask for fresh updates
                        LocationRequest locationRequest = new LocationRequest()
                                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                .setInterval(10000)
                                .setFastestInterval(1000)
                                .setNumUpdates(2);

                        // The request asks for a 10 s interval with updates no faster than 1 s,
                        // and setNumUpdates(2) stops delivery after two fixes. updateUserLatLog
                        // can therefore run up to twice, each time with the newer coordinates.
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                Location lastLocation = locationResult.getLastLocation();
                                gps_enabled = true;
                                network_enabled = true;
                                // The result's last location can be null. The flags are set to
                                // true before this check either way.
                                if (lastLocation != null) {
                                    sCurrentLat = String.valueOf(lastLocation.getLatitude());
                                    sCurrentLog = String.valueOf(lastLocation.getLongitude());
                                    updateUserLatLog();
                                }
                            }
                        };

                        // Looper.myLooper() is the main looper here, because the completion
                        // listener runs on the main thread by default. Location callbacks
                        // therefore arrive on the UI thread.
                        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    }
                }
            });
        } else {
            // With no provider enabled, only the prompt is shown. Location is not requested again
            // after the user returns from settings.
            checkLocationService();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the fresh-updates path creates the callback. Removing it stops delivery to a
        // destroyed activity when fewer than two fixes have arrived.
        if (locationCallback != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Reads both provider states again. If both are off, it shows a dialog that cannot be
     * cancelled, whose only button opens the system location settings.
     */
    private void checkLocationService() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Any exception is ignored, leaving the flag at its earlier value, which is false
            // unless a location callback already set it.
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        // The only caller has just found both providers off, so this check normally passes.
        // Reading the states again here covers a change in between.
        if (!gps_enabled && !network_enabled) {
            // The dialog has no negative button and cannot be cancelled. It stays until the button
            // is pressed, and pressing the button only opens settings.
            new AlertDialog.Builder(mActivity)
                    .setTitle("Enable GPS")
                    .setMessage("Please Open GPS Location To Continue Fill Form")
                    .setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // After this the activity goes to the background; no result is
                            // awaited, and location is not fetched again on return.
                            startActivity(myIntent);
                        }
                    })
                    .setCancelable(false).show();
        }
    }

    /**
     * Posts the mobile number and a fixed otp value to Url.loginUser and uses only joining_bonus
     * from the reply, adding it to sPoint for the points label. Only getWatchTimeAndPoints calls
     * it, after sPoint is set.
     */
    private void getJoiningBonus() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.loginUser,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String sMsg = jsonObject.getString("msg");
                            boolean error = jsonObject.getBoolean("error");
                            Log.e("serverMessage", sMsg);
                            // When the server flags an error, its msg is shown and the points
                            // label keeps its previous text.
                            if (error) {
                                Toast.makeText(mActivity, sMsg, Toast.LENGTH_SHORT).show();
                            } else {
                                String sJoinBonus = jsonObject.getString("joining_bonus");
                                // The bonus must be an integer string, while the points may be any
                                // decimal. The sum is a double, so concatenation always prints a
                                // decimal part. For example, bonus "50" with points "12.5" gives
                                // 62.5 pt, and "50" with "10" gives 60.0 pt.
                                int joinBonus = Integer.parseInt(sJoinBonus);
                                double previousPoint = Double.parseDouble(sPoint);
                                double totalPoint = joinBonus + previousPoint;
                                tvApplicationTotalPoints.setText(totalPoint + " pt");
                            }
                        } catch (JSONException | NumberFormatException e) {
                            // A non-numeric bonus or point value, or a missing key, is only
                            // logged, and the label stays unchanged.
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
                // The otp parameter is a fixed literal sent with every call; it is never taken
                // from user input.
                params.put("otp", "OTP_PLACEHOLDER");
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    /**
     * Sends the user id with the current coordinates. It reads only the error flag and msg from
     * the reply and shows msg in both cases, so each location fix produces one toast.
     */
    private void updateUserLatLog() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.updateLatLog,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            progressDialog.dismiss();
                            JSONObject dataObject = new JSONObject(response);
                            boolean error = dataObject.getBoolean("error");
                            // msg is read before the branch, so a reply without it throws
                            // JSONException and shows no toast even on success.
                            String sMsg = dataObject.getString("msg");

                            if (error) {
                                Toast.makeText(mActivity, sMsg, Toast.LENGTH_SHORT).show();
                            } else {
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
                        progressDialog.dismiss();
                        // A failed update shows the Volley error. The coordinates stay stored
                        // locally and are still passed to the profile screen.
                        Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", sUserId);
                // lat and log are the stored strings, read at send time. With two fresh fixes
                // arriving close together, each request sends whatever values are current when
                // Volley builds it.
                params.put("lat", sCurrentLat);
                params.put("log", sCurrentLog);
                return params;
            }
        };
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }
}
