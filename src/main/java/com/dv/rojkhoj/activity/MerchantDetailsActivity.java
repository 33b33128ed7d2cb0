/*
 * Shows one merchant's profile. On creation it reads the signed-in user id from SharedPrefManager
 * and the merchant id from the intent, wires the views, then posts two Volley requests whose
 * callbacks fill the String fields, the working-days list and the image slider. The merchant id
 * decides the role: when it equals the user id or is "-1", the screen acts as the owner's view,
 * attaching the shop on/off switch listener, inflating the edit menu and querying the user's own
 * record; otherwise it queries the given merchant. onClick reads the fields that getMerchantData
 * fills, so its links work only after that response, and both edit entry points forward the same
 * fields in one Bundle. One ProgressDialog is shared by all three requests.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dv.rojkhoj.R;
import com.dv.rojkhoj.adapter.BusinessWorkingDaysAdapter;
import com.dv.rojkhoj.adapter.SliderAdapterExample;
import com.dv.rojkhoj.common.RequestHandler;
import com.dv.rojkhoj.common.SharedPrefManager;
import com.dv.rojkhoj.model.AdvertisementDetails;
import com.dv.rojkhoj.model.BusinessWeekDaysModel;
import com.dv.rojkhoj.common.Url;
import com.google.android.material.switchmaterial.SwitchMaterial;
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
 * Acts as the single click listener for the link and edit icons; onClick tells them apart by
 * comparing the clicked view with the fields that hold them.
 */
public class MerchantDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    Activity mActivity;
    SliderView sliderView;
    /**
     * Slider items rebuilt by getImageSliderData. The field shares the model class's simple name,
     * which is why that method builds items with the fully qualified class name.
     */
    ArrayList<AdvertisementDetails> AdvertisementDetails = new ArrayList<>();
    TextView tvCompanyNameMerchant;
    ImageView ivOpenWhatsApp,ivEditMerchantProfile;
    ImageView ivGoogleAddress;
    ImageView ivFacebook;
    ImageView ivInstagram;
    ImageView ivYoutube;
    ImageView ivWebsite;
    ImageView ivSendGmail;
    ImageView ivMaps;
    ImageView companyLogo;
    String  sCompanyNameServer;
    String sCompanyLogoServer;
    /**
     * The address, email, contact, WhatsApp and link fields given an empty default here and below
     * keep onClick from calling contains or equals on null when an icon is tapped before
     * getMerchantData's response arrives; it shows its "Not Valid" toast instead.
     */
    String sCompanyAddressServer = "";
    String sCompanyEmailServer = "";

    String       sCompanyContactServer = "";
    String       sCompanyAlternateServer;
    String       sCompanyWhatsappServer = "";
    String       sCompanyGoogleServer = "";
    String       sCompanyFacebookServer = "";
    String        sCompanyInstagramServer = "";
    String       sCompanyYoutubeServer = "";
    String         sCompanyWebsite;
    String         sBusinessText;
    String         sChooseImage;
    String         sCompanyOnTime;
    String          sCompanyOffTime;
    String         sCompanyOnDays;
    /**
     * Holds the server's shop_on_off_status. getMerchantData treats only "1" as on, and the switch
     * listener sends "1" for on and "2" for off.
     */
    String        sShopOnOffStatus;
    String    CompanyAddressServer ;
    String    sCompanyLatServer ;
    String    sCompanyLogServer ;
    ImageView ivMakeCall;
    ProgressDialog progressDialog;
    /**
     * sMerchantId comes from the "merchant" intent extra and must be non-null, since onCreate
     * calls equals on it directly; it is compared with sUserId and with "-1" throughout to pick
     * owner or visitor behaviour.
     */
    String sUserId,sMerchantId;
    String sServerMerchantId;
    SwitchMaterial switchShopOnOff;

    Button btnPostAdd;
     CardView cvShowImage,cvShowText,cvDesign3, cvDesign4,cvDesign5,cvDesign6;
    Spinner spinDesignType;
    String sSelectedDesign;
    TextView tvShowBusinessText;
    LinearLayout linearLayoutPostAdd;
    RecyclerView recycleViewBusinessWorkingDays;

    /**
     * Rebuilt on each getMerchantData call: cleared before the request, then filled from the
     * comma-separated ondays value.
     */
    ArrayList<BusinessWeekDaysModel> BusinessOnDays = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_details);

        mActivity = this;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // fix orientation portrait
        // One dialog, not cancelable, shared by getMerchantData, getImageSliderData and
        // updateShopOnOffStatus. Each shows it and each response or error dismisses it, so with
        // two requests in flight the first reply hides it while the other is still pending.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");





        setTitle("Merchant Details");

        // sUserId must be non-null, as it is compared with equals here and in several later
        // methods.
        sUserId = SharedPrefManager.getInstance(mActivity).getUserId();
        sSelectedDesign = SharedPrefManager.getInstance(mActivity).getDesignType();

        Intent i = getIntent();
          sMerchantId = i.getStringExtra("merchant");


        ivEditMerchantProfile = findViewById(R.id.ivEditMerchantProfile);
        ivEditMerchantProfile.setOnClickListener(this);


        switchShopOnOff = findViewById(R.id.switchShopOnOff);




        cvShowImage = findViewById(R.id.cvShowImage);
        cvShowText = findViewById(R.id.cvShowText);
        cvDesign3 = findViewById(R.id.cvDesign3);
        cvDesign4 = findViewById(R.id.cvDesign4);
        cvDesign5 = findViewById(R.id.cvDesign5);
        cvDesign6 = findViewById(R.id.cvDesign6);
        tvShowBusinessText = findViewById(R.id.tvShowBusinessText);

        // Only the owner and the "-1" case get a listener, and updateShopOnOffStatus always posts
        // sUserId, which in both cases is the same id getMerchantData queried. For any other
        // merchant no listener is attached here, so a toggle sends nothing.
        if (sMerchantId.equals(sUserId)){
            switchShopOnOff.setClickable(true);

            switchShopOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked posts status "1" and unchecked posts "2"; the message passed along
                    // is shown only when the server reports no error.
                    if (isChecked) {
                        String sStatus = "1";
                        String sMsg = "Shop ON";
                        updateShopOnOffStatus(sStatus,sMsg);


                    } else {

                        String sStatus = "2";
                        String sMsg = "Shop OFF";
                        updateShopOnOffStatus(sStatus,sMsg);
                    }
                }
            });
        } else if (sMerchantId.equals("-1")){
            switchShopOnOff.setClickable(true);

            switchShopOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        String sStatus = "1";
                        String sMsg = "Shop ON";
                        updateShopOnOffStatus(sStatus,sMsg);


                    } else {

                        String sStatus = "2";
                        String sMsg = "Shop OFF";
                        updateShopOnOffStatus(sStatus,sMsg);
                    }
                }
            });
        }

        // The slider is configured and starts cycling every 2 seconds before it has an adapter;
        // getImageSliderData supplies one when its response arrives.
        sliderView = findViewById(R.id.slider_imageMerchantDetails);
        sliderView.setIndicatorAnimation(IndicatorAnimations.WORM); // set indicator animation
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(2);
        sliderView.startAutoCycle();


        companyLogo = findViewById(R.id.companyLogo);

        linearLayoutPostAdd = findViewById(R.id.linearLayoutPostAdd);

        if (sUserId.equals(sMerchantId)){
            linearLayoutPostAdd.setVisibility(View.GONE);
        } else if (sMerchantId.equals("-1")){
            linearLayoutPostAdd.setVisibility(View.GONE);
        } else {
            linearLayoutPostAdd.setVisibility(View.GONE);
        }

        tvCompanyNameMerchant = findViewById(R.id.tvCompanyNameMerchant);

        // Each icon below routes to onClick, which works from the merchant fields loaded by
        // getMerchantData.
        ivMaps = findViewById(R.id.ivMaps);
        ivMaps.setOnClickListener(this);

        ivGoogleAddress = findViewById(R.id.ivGoogleAddress);
        ivGoogleAddress.setOnClickListener(this);

        ivFacebook  = findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(this);

        ivInstagram  = findViewById(R.id.ivInstagram);
        ivInstagram.setOnClickListener(this);

        ivYoutube = findViewById(R.id.ivYoutube);
        ivYoutube.setOnClickListener(this);

        ivWebsite  = findViewById(R.id.ivWebsite);
        ivWebsite.setOnClickListener(this);

        ivSendGmail  = findViewById(R.id.ivSendGmail);
        ivSendGmail.setOnClickListener(this);

        ivOpenWhatsApp  = findViewById(R.id.ivOpenWhatsApp);
        ivOpenWhatsApp.setOnClickListener(this);

        ivMakeCall  = findViewById(R.id.ivMakeCall);
        ivMakeCall.setOnClickListener(this);

        btnPostAdd = findViewById(R.id.btnPostAdd);
        btnPostAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PostAdActivity without any extras.
                Intent i= new Intent(mActivity,PostAdActivity.class);
                startActivity(i);
            }
        });

        recycleViewBusinessWorkingDays = findViewById(R.id.recycleViewBusinessWorkingDays);
        recycleViewBusinessWorkingDays.setHasFixedSize(true);
        recycleViewBusinessWorkingDays.setLayoutManager(new LinearLayoutManager(mActivity));


        spinDesignType = findViewById(R.id.spinDesignType);

        // The selection listener below matches on these exact labels, so renaming an entry here
        // also requires changing its comparison.
        String[] saDesignType = { "Select Design", "Design 1","Design 2","Design 3","Design 4","Design 5","Design 6"};


        // Position 0, "Select Design", is the spinner's initial selection.
        ArrayAdapter designTypeAdapter = new ArrayAdapter(mActivity,androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,saDesignType);

        spinDesignType.setAdapter(designTypeAdapter);

        spinDesignType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Shows exactly one of the six cards for "Design 1" to "Design 6" and hides all six
            // for "Select Design"; for example, choosing "Design 3" leaves only cvDesign3 visible.
            // A later choice here overrides the card getMerchantData made visible.
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
            {
                String sTempText=spinDesignType.getSelectedItem().toString();


                if (sTempText.equals("Select Design")) {
                    cvShowImage.setVisibility(View.GONE);
                    cvShowText.setVisibility(View.GONE);
                    cvDesign3.setVisibility(View.GONE);
                    cvDesign4.setVisibility(View.GONE);
                    cvDesign5.setVisibility(View.GONE);
                    cvDesign6.setVisibility(View.GONE);

                } else if (sTempText.equals("Design 1")) {
                    cvShowImage.setVisibility(View.VISIBLE);
                    cvShowText.setVisibility(View.GONE);
                    cvDesign3.setVisibility(View.GONE);
                    cvDesign4.setVisibility(View.GONE);
                    cvDesign5.setVisibility(View.GONE);
                    cvDesign6.setVisibility(View.GONE);

                } else if (sTempText.equals("Design 2")) {
                    cvShowImage.setVisibility(View.GONE);
                    cvShowText.setVisibility(View.VISIBLE);
                    cvDesign3.setVisibility(View.GONE);
                    cvDesign4.setVisibility(View.GONE);
                    cvDesign5.setVisibility(View.GONE);
                    cvDesign6.setVisibility(View.GONE);

                } else if (sTempText.equals("Design 3")) {
                    cvShowImage.setVisibility(View.GONE);
                    cvShowText.setVisibility(View.GONE);
                    cvDesign3.setVisibility(View.VISIBLE);
                    cvDesign4.setVisibility(View.GONE);
                    cvDesign5.setVisibility(View.GONE);
                    cvDesign6.setVisibility(View.GONE);

                } else if (sTempText.equals("Design 4")) {
                    cvShowImage.setVisibility(View.GONE);
                    cvShowText.setVisibility(View.GONE);
                    cvDesign3.setVisibility(View.GONE);
                    cvDesign4.setVisibility(View.VISIBLE);
                    cvDesign5.setVisibility(View.GONE);
                    cvDesign6.setVisibility(View.GONE);

                } else if (sTempText.equals("Design 5")) {
                    cvShowImage.setVisibility(View.GONE);
                    cvShowText.setVisibility(View.GONE);
                    cvDesign3.setVisibility(View.GONE);
                    cvDesign4.setVisibility(View.GONE);
                    cvDesign5.setVisibility(View.VISIBLE);
                    cvDesign6.setVisibility(View.GONE);

                } else if (sTempText.equals("Design 6")) {
                    cvShowImage.setVisibility(View.GONE);
                    cvShowText.setVisibility(View.GONE);
                    cvDesign3.setVisibility(View.GONE);
                    cvDesign4.setVisibility(View.GONE);
                    cvDesign5.setVisibility(View.GONE);
                    cvDesign6.setVisibility(View.VISIBLE);

                }
            }
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });




        // The two requests are queued one after the other without waiting; neither depends on the
        // other, and their responses may arrive in either order.
        getMerchantData();
        getImageSliderData();



    }


    /**
     * Posts the userid chosen in getParams to viewMerchantDetails and, when the JSON object's
     * error flag is false, copies its fields into the activity's String fields, rebuilds the
     * working-days list, and sets the switch, logo and company name. Each getString throws
     * JSONException on a missing key, which ends parsing there: fields already assigned keep their
     * new values and the views handled after that point stay unchanged.
     */
    private void getMerchantData() {
        progressDialog.show();

        // Cleared before sending so that a repeated call does not append days to the previous
        // list.
        BusinessOnDays.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Url.viewMerchantDetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {


                            // Dismissed before parsing, so a malformed body still hides the
                            // dialog; the catch only prints the stack trace.
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);

                            // A true error flag shows "No Data" and leaves every field and view as
                            // it was.
                            if (!jsonObject.getBoolean("error")) {
                                Toast.makeText(mActivity, "Data", Toast.LENGTH_SHORT).show();


                                 sCompanyNameServer = jsonObject.getString("company");
                                 sCompanyLogoServer = jsonObject.getString("logo");
                                 sCompanyAddressServer = jsonObject.getString("address");
                                 sCompanyEmailServer = jsonObject.getString("email");

                                 sCompanyContactServer = jsonObject.getString("contact");
                                 sCompanyAlternateServer = jsonObject.getString("alternate");
                                 sCompanyWhatsappServer = jsonObject.getString("whatsapp");
                                 sCompanyGoogleServer = jsonObject.getString("google");
                                 sCompanyFacebookServer = jsonObject.getString("facebook");
                                 sCompanyInstagramServer = jsonObject.getString("instagram");
                                 sCompanyYoutubeServer = jsonObject.getString("youtube");
                                 sCompanyWebsite = jsonObject.getString("website");
                                 sBusinessText = jsonObject.getString("business_text");
                                 sChooseImage = jsonObject.getString("image_choose");
                                 sCompanyOnTime = jsonObject.getString("ontime");
                                 sCompanyOffTime = jsonObject.getString("offtime");
                                 sCompanyOnDays = jsonObject.getString("ondays");
                                 // Split as soon as ondays is read; for example "1,3,5" gives
                                 // three entries, each of which becomes one row below.
                                 String[] saSelectedWeekDays = sCompanyOnDays.split(",");
                                 sShopOnOffStatus = jsonObject.getString("shop_on_off_status");
                                 sCompanyLatServer = jsonObject.getString("latitude");
                                 sCompanyLogServer = jsonObject.getString("longitude");
                                 // The address key is read twice: sCompanyAddressServer feeds the
                                 // maps link in onClick, and CompanyAddressServer is forwarded
                                 // under its own key in the edit Bundle.
                                 CompanyAddressServer = jsonObject.getString("address");

                                 // Only "1" shows the image card; any other value shows the text
                                 // card. The other card's visibility is not reset here, so it
                                 // keeps whatever state it already had.
                                 if (sChooseImage.equals("1")){
                                     cvShowImage.setVisibility(View.VISIBLE);
                                 } else {
                                     cvShowText.setVisibility(View.VISIBLE);
                                 }

                                tvShowBusinessText.setText(sBusinessText);


                                if (sShopOnOffStatus.equals("1")){
                                    // setChecked fires the listener attached in onCreate when it
                                    // changes the state, so in the owner or "-1" case loading the
                                    // profile can also post the same status back through
                                    // updateShopOnOffStatus.
                                    switchShopOnOff.setChecked(true);
                                } else {
                                    switchShopOnOff.setChecked(false);
                                }

                                // String.split always returns at least one element, so this is
                                // always true. An empty "ondays" gives [""], whose empty entry is
                                // skipped below.
                                if (saSelectedWeekDays.length > 0) {
                                    for (int g = 0; g < saSelectedWeekDays.length; g++) {
                                        // "0" and empty entries are skipped. With "1,0,3", days
                                        // "1" and "3" are added with the same on and off times.
                                        if (!saSelectedWeekDays[g].equals("0") && !saSelectedWeekDays[g].isEmpty()) {

                                            // Every row gets the shop-wide ontime and offtime; the
                                            // response carries no per-day hours.
                                            BusinessOnDays.add(new BusinessWeekDaysModel(saSelectedWeekDays[g], sCompanyOnTime, sCompanyOffTime));

                                        }

                                        }
                                    // A new adapter is set on each response rather than notifying
                                    // an existing one.
                                    recycleViewBusinessWorkingDays.setAdapter(new BusinessWorkingDaysAdapter(mActivity, BusinessOnDays));
                                    }




                                // The logo arrives as a Base64 string, and an empty value leaves
                                // the ImageView as the layout defines it. If the bytes are not a
                                // decodable image, decodeByteArray returns null and the ImageView
                                // is cleared.
                                if (!sCompanyLogoServer.equals("")) {
                              byte[] decodedString = Base64.decode(sCompanyLogoServer, Base64.DEFAULT);
                              Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                              companyLogo.setImageBitmap(decodedByte);
                              companyLogo.setScaleType(ImageView.ScaleType.FIT_XY);
                          }

                                tvCompanyNameMerchant.setText(sCompanyNameServer);





                            } else {
                                Toast.makeText(mActivity, "No Data", Toast.LENGTH_SHORT).show();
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

                        // Network and HTTP failures show Volley's error text. The fields stay at
                        // their defaults, so the link icons then show their "Not Valid" toasts.
                        Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // The owner and "-1" query the signed-in user's record, anyone else the passed
                // merchant: user "12" with merchant "7" sends userid=7, while merchant "-1" or
                // "12" sends userid=12.
                if (sUserId.equals(sMerchantId)){
                    params.put("userid", sUserId);
                } else if (sMerchantId.equals("-1")){
                    params.put("userid", sUserId);
                } else {
                    params.put("userid", sMerchantId);
                }





                return params;
            }



        };


        // Nothing runs until RequestHandler dispatches the request. Volley delivers both callbacks
        // on the main thread, so they can touch views directly.
        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (sUserId.equals(sMerchantId)){
            inflater.inflate(R.menu.main_menu, menu);
        } else if (sMerchantId.equals("-1")){
            inflater.inflate(R.menu.main_menu, menu);
        }

        return true;
    }



    /**
     * Handles actionEditMerchant by forwarding the loaded fields to an edit screen; any other item
     * falls through to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case  R.id.actionEditMerchant:





                // The keys carry a trailing "1" and must match what EditMerchantDetailsActivity
                // reads. Until the owner's record has loaded (or when there is none), the name is
                // null and NewMerchantEditActivity opens instead.
                Bundle bundle = new Bundle();
                // ivEditMerchantProfile in onClick builds the identical Bundle, so a key change
                // must be made in both places.
                bundle.putString("sCompanyNameServer1", sCompanyNameServer);
                bundle.putString("sCompanyLogoServer1", sCompanyLogoServer);
                bundle.putString("sCompanyAddressServer1", sCompanyAddressServer);
                bundle.putString("sCompanyEmailServer1", sCompanyEmailServer);
                bundle.putString("sCompanyContactServer1", sCompanyContactServer);
                bundle.putString("sCompanyAlternateServer1", sCompanyAlternateServer);
                bundle.putString("sCompanyWhatsappServer1", sCompanyWhatsappServer);
                bundle.putString("sCompanyGoogleServer1", sCompanyGoogleServer);
                bundle.putString("sCompanyFacebookServer1", sCompanyFacebookServer);
                bundle.putString("sCompanyInstagramServer1", sCompanyInstagramServer);
                bundle.putString("sCompanyYoutubeServer1", sCompanyYoutubeServer);
                bundle.putString("sCompanyWebsite1", sCompanyWebsite);
                bundle.putString("sBusinessText1", sBusinessText);
                bundle.putString("sChooseImage1", sChooseImage);
                bundle.putString("sCompanyOnTime1", sCompanyOnTime);
                bundle.putString("sCompanyOffTime1", sCompanyOffTime);
                bundle.putString("sCompanyOnDays1", sCompanyOnDays);
                bundle.putString("sShopOnOffStatus1", sShopOnOffStatus);
                bundle.putString("CompanyAddressServer1", CompanyAddressServer);
                bundle.putString("sCompanyLogServer1", sCompanyLogServer);
                bundle.putString("sCompanyLatServer1", sCompanyLatServer);
                Intent i = new Intent(mActivity, sCompanyNameServer == null ? NewMerchantEditActivity.class : EditMerchantDetailsActivity.class);
                i.putExtras(bundle);
                startActivity(i);


                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Posts an empty parameter map to sliderImageData and expects a top-level JSON array; each
     * element becomes one AdvertisementDetails item. The adapter is set only after the whole array
     * parses, so a JSONException from any element, or a body that is not an array, leaves the
     * slider without a new adapter. Items added before the failure stay in the list until the next
     * call clears it.
     */
    private void getImageSliderData() {
        progressDialog.show();

        AdvertisementDetails.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Url.sliderImageData,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {


                            progressDialog.dismiss();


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
                                // The response key is spelled "visting_count", and this string
                                // must match it exactly.
                                String sVisitCount = dataObject.getString("visting_count");
                                String sDistance = dataObject.getString("distance");
                                String sShopOnOffStatus = dataObject.getString("shop_on_off_status");
                                String sGoogleLocation = dataObject.getString("google_location");


                            // The model's constructor takes the banner before the title and the
                            // visit count after the shop status, unlike the order the values are
                            // read above; keep the argument order in step when changing either
                            // side.
                            AdvertisementDetails.add(new com.dv.rojkhoj.model.AdvertisementDetails(sId, sBanner, sTitle, sURL, sMerchantPage, sLat, sLog, sDistance, sShopOnOffStatus,sVisitCount,sGoogleLocation));

                                }
                            // A fresh adapter wraps the same list object, which this method clears
                            // at its start.
                            SliderAdapterExample adapter = new SliderAdapterExample(mActivity,AdvertisementDetails);
                            sliderView.setSliderAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }                    }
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
                // No parameters are sent, so this request is the same for every merchant shown.
                Map<String, String> params = new HashMap<String, String>();




                return params;
            }



        };


        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }

    @Override
    public void onClick(View view) {

        if (view == ivYoutube) {
            if (sCompanyYoutubeServer.contains("//")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sCompanyYoutubeServer));
                // FLAG_ACTIVITY_NEW_TASK is set only on the app-specific attempt; the fallback
                // intent in the catch is plain.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This restricts the intent to the YouTube app. The catch below opens the link
                // without it when that app is missing.
                intent.setPackage("com.google.android.youtube");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sCompanyYoutubeServer)));
                }
            } else{
                Toast.makeText(mActivity, "Not Valid URL", Toast.LENGTH_SHORT).show();
            }
        }

        if (view == ivInstagram) {
            if (sCompanyInstagramServer.contains("//")) {
                Uri uri = Uri.parse(sCompanyInstagramServer);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                // As with YouTube, the package restriction makes startActivity throw
                // ActivityNotFoundException when that app is missing, and the catch then opens the
                // same Uri with any handler.
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            } else{
                Toast.makeText(mActivity, "Not Valid URL", Toast.LENGTH_SHORT).show();
            }
        }
        if (view == ivFacebook) {
            if (sCompanyFacebookServer.contains("//")) {

                try {

                    Intent intent = new  Intent(Intent.ACTION_VIEW,Uri.parse(sCompanyFacebookServer));
                    startActivity(intent);

                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sCompanyFacebookServer)));
                }
            } else{
                Toast.makeText(mActivity, "Not Valid URL", Toast.LENGTH_SHORT).show();
            }

            }
        if (view == ivMaps) {
            // The maps icon uses the address field itself as the link, so a plain street address
            // without "//" shows the toast instead.
            if (sCompanyAddressServer.contains("//")) {

                try {

                    Intent intent = new  Intent(Intent.ACTION_VIEW,Uri.parse(sCompanyAddressServer));
                    startActivity(intent);

                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sCompanyAddressServer)));
                }

            } else{
                Toast.makeText(mActivity, "Not Valid URL", Toast.LENGTH_SHORT).show();
            }

            }

        if (view == ivGoogleAddress) {
            // The google field is the link here; the latitude and longitude loaded by
            // getMerchantData are not used by this icon.
            if (sCompanyGoogleServer.contains("//")) {

                try {

                    Intent intent = new  Intent(Intent.ACTION_VIEW,Uri.parse(sCompanyGoogleServer));
                    startActivity(intent);

                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sCompanyGoogleServer)));
                }

            } else{
                Toast.makeText(mActivity, "Not Valid URL", Toast.LENGTH_SHORT).show();
            }

            }
        if (view == ivWebsite){

            // The page link is built from an id: the signed-in user's for the owner or "-1",
            // otherwise the viewed merchant's. sCompanyWebsite is not used by this branch.
            if (sUserId.equals(sMerchantId)){
                Intent blogIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example?id="+ sUserId));
                startActivity(blogIntent);
            } else if (sMerchantId.equals("-1")){
                Intent blogIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example?id="+ sUserId));
                startActivity(blogIntent);
            } else {
                Intent blogIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example?id="+ sMerchantId));
                startActivity(blogIntent);
            }

            Toast.makeText(mActivity, "", Toast.LENGTH_SHORT).show();

        }

        if (view == ivSendGmail) {
            // Only the presence of "@" is checked. The address goes into a mailto: Uri, and when
            // no app can handle it the ActivityNotFoundException becomes a toast.
            if (sCompanyEmailServer.contains("@")) {
                Intent gmailIntent = null;
                try {
                    gmailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse ( "mailto:" + sCompanyEmailServer));
                    startActivity(gmailIntent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(mActivity, "No Email App Found", Toast.LENGTH_SHORT).show();
                }
            } else{
                Toast.makeText(mActivity, "Not Valid Email ID", Toast.LENGTH_SHORT).show();
            }
        }

        if (view == ivOpenWhatsApp) {
            if (!sCompanyWhatsappServer.equals("")) {



        // The stored number is appended as it is, without trimming or encoding.
        String url = "https://api.whatsapp.com/send?phone="+sCompanyWhatsappServer;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
               startActivity(i);
            } else{
                Toast.makeText(mActivity, "Not Valid Number", Toast.LENGTH_SHORT).show();
            }
        }
        if (view == ivMakeCall) {
            if (!sCompanyContactServer.equals("")) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still places the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" +sCompanyContactServer));
                startActivity(callIntent);
            } else{
                Toast.makeText(mActivity, "Not Valid Mobile Number", Toast.LENGTH_SHORT).show();
            }
        }
        // Uses the same Bundle and the same choice of target screen as the actionEditMerchant menu
        // item, so both entry points open the same screen with the same keys.
        if (view == ivEditMerchantProfile) {
            Bundle bundle = new Bundle();
            bundle.putString("sCompanyNameServer1", sCompanyNameServer);
            bundle.putString("sCompanyLogoServer1", sCompanyLogoServer);
            bundle.putString("sCompanyAddressServer1", sCompanyAddressServer);
            bundle.putString("sCompanyEmailServer1", sCompanyEmailServer);
            bundle.putString("sCompanyContactServer1", sCompanyContactServer);
            bundle.putString("sCompanyAlternateServer1", sCompanyAlternateServer);
            bundle.putString("sCompanyWhatsappServer1", sCompanyWhatsappServer);
            bundle.putString("sCompanyGoogleServer1", sCompanyGoogleServer);
            bundle.putString("sCompanyFacebookServer1", sCompanyFacebookServer);
            bundle.putString("sCompanyInstagramServer1", sCompanyInstagramServer);
            bundle.putString("sCompanyYoutubeServer1", sCompanyYoutubeServer);
            bundle.putString("sCompanyWebsite1", sCompanyWebsite);
            bundle.putString("sBusinessText1", sBusinessText);
            bundle.putString("sChooseImage1", sChooseImage);
            bundle.putString("sCompanyOnTime1", sCompanyOnTime);
            bundle.putString("sCompanyOffTime1", sCompanyOffTime);
            bundle.putString("sCompanyOnDays1", sCompanyOnDays);
            bundle.putString("sShopOnOffStatus1", sShopOnOffStatus);
            bundle.putString("CompanyAddressServer1", CompanyAddressServer);
            bundle.putString("sCompanyLogServer1", sCompanyLogServer);
            bundle.putString("sCompanyLatServer1", sCompanyLatServer);
            Intent i = new Intent(mActivity, sCompanyNameServer == null ? NewMerchantEditActivity.class : EditMerchantDetailsActivity.class);
            i.putExtras(bundle);
            startActivity(i);

        }
        }


    /**
     * Posts the signed-in user's id with sStatus ("1" on, "2" off) to UPDATE_SHOP_ON_OFF. The
     * response must carry both error and msg; if either key is missing, the JSONException is only
     * printed and no toast appears. The switch is not reverted when the server reports an error.
     */
    private void updateShopOnOffStatus(String sStatus, String sMsgg) {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Url.UPDATE_SHOP_ON_OFF,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {


                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);



                            boolean error = jsonObject.getBoolean("error");
                            String sServerMsg = jsonObject.getString("msg");



                            // An error shows the server's message; a success shows the caller's.
                            if (error) {

                                Toast.makeText(mActivity, sServerMsg, Toast.LENGTH_SHORT).show();







                            } else {

                                Toast.makeText(mActivity, sMsgg, Toast.LENGTH_SHORT).show();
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
                Map<String, String> params = new HashMap<String, String>();

                // This sends sUserId and not sMerchantId; the listeners that call this method
                // exist only when the screen shows the user's own profile or the merchant id is
                // "-1".
                params.put("userid", sUserId);
                params.put("shop_on_off_status", sStatus);






                return params;
            }



        };


        RequestHandler.getInstance(mActivity).addToRequestQueue(stringRequest);
    }
}
