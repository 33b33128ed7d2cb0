/*
 * Stores the signed-in user's profile, a design setting and one saved ad as strings in a single
 * private SharedPreferences file, reached through a process-wide singleton. userLogin and
 * saveAdDetails each write ten values in one editor batch, and each getter reads back one key.
 * Getters return null when their key is absent; getDesignType is the exception and returns "0".
 * isLoggedIn and isSavedAdd only test whether an id key exists, and logout empties the whole file,
 * so the saved ad and design type are lost along with the login. getInstance must run before any
 * other method, because only the instance holds the Context used to open the file.
 */
package com.dv.rojkhoj.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    //the constants
    private static final String SHARED_PREF_NAME = "rojKhoj_temp_database";
    /**
     * Whether this key exists is the only thing isLoggedIn checks.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NUMBER = "user_mobile_number";
    private static final String KEY_USER_FULL_NAME = "user_full_name";
    private static final String KEY_USER_EMAIL = "user_email";
    private static final String KEY_USER_IMAGE = "user_image";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USER_STATE = "user_state";
    private static final String KEY_USER_CITY = "user_city";
    private static final String KEY_REFERRAL_CODE = "referral_code";
    /**
     * Shop status as given at login; it is a separate key from Key_Save_AD_Shop_On_off, which
     * belongs to the saved ad.
     */
    private static final String KEY_SHOP_ON_OF = "shop_on_off";
    private static final String KEY_DESIGN_TYPE = "design_type";
    /**
     * Whether this key exists is the only thing isSavedAdd checks.
     */
    private static final String KEY_SAVE_AD_ID = "KEY_SAVE_AD_ID";
    private static final String Key_Save_AD_Title = "Key_Save_AD_Title";
    private static final String Key_Save_AD_Banner = "Key_Save_AD_Banner";
    private static final String Key_Save_AD_Url = "Key_Save_AD_Url";
    private static final String Key_Save_AD_Merchant_Page = "Key_Save_AD_Merchant_Page";
    private static final String Key_Save_AD_Longitude = "Key_Save_AD_Longitude";
    private static final String Key_Save_AD_Latitude = "Key_Save_AD_Latitude";
    private static final String Key_Save_AD_Visit_Count = "Key_Save_AD_Visit_Count";
    private static final String Key_Save_AD_Google_Location = "Key_Save_AD_Google_Location";
    private static final String Key_Save_AD_Shop_On_off = "Key_Save_AD_Shop_On_off";

    /**
     * Created lazily by the first getInstance call and reused for the rest of the process.
     */
    private static SharedPrefManager mInstance;
    /**
     * Static, so it holds the Context from the first getInstance call; every method opens the
     * preferences file through it.
     */
    private static Context mCtx;

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private SharedPrefManager(Context context) {
        mCtx = context;
    }

    /**
     * Synchronized so that two threads making the first call cannot build two instances. The
     * context is only used when no instance exists yet. For example, a first call with context A
     * and a later call with context B both work through A.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    //this method will store the user data in shared preferences
    public void userLogin(String sId, String sUserMobileNumber, String sFullName, String sEmail, String sToken, String sImage, String sState, String sCity, String sReferralCode, String sShopStatus) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USER_ID, sId);
        editor.putString(KEY_USER_NUMBER, sUserMobileNumber);
        editor.putString(KEY_USER_FULL_NAME, sFullName);
        editor.putString(KEY_USER_EMAIL, sEmail);
        editor.putString(KEY_USER_IMAGE, sImage);
        editor.putString(KEY_USER_TOKEN, sToken);
        editor.putString(KEY_USER_STATE, sState);
        editor.putString(KEY_USER_CITY, sCity);
        editor.putString(KEY_REFERRAL_CODE, sReferralCode);
        editor.putString(KEY_SHOP_ON_OF, sShopStatus);
        editor.apply();
    }

    /**
     * Stored on its own so it can change without touching the login data; getDesignType returns
     * "0" until it is set.
     */
    public void designType(String sDesignType) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_DESIGN_TYPE, sDesignType);
        editor.apply();
    }

    /**
     * Longitude (sLog) comes before latitude (sLat), and shop on/off before the Google location. A
     * null sAdId removes the id key, so isSavedAdd then returns false even if the other fields
     * were written.
     */
    public void saveAdDetails(String sAdId, String sTitle, String sBanner, String sUrl, String sMerchantPAge, String sLog, String sLat, String sVisitCount, String sShopOnOff, String sGoogleLocation) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_SAVE_AD_ID, sAdId);
        editor.putString(Key_Save_AD_Title, sTitle);
        editor.putString(Key_Save_AD_Banner, sBanner);
        editor.putString(Key_Save_AD_Url, sUrl);
        editor.putString(Key_Save_AD_Merchant_Page, sMerchantPAge);
        editor.putString(Key_Save_AD_Longitude, sLog);
        editor.putString(Key_Save_AD_Latitude, sLat);
        editor.putString(Key_Save_AD_Visit_Count, sVisitCount);
        editor.putString(Key_Save_AD_Shop_On_off, sShopOnOff);
        editor.putString(Key_Save_AD_Google_Location, sGoogleLocation);
        editor.apply();
    }

    /**
     * The editor's clear() takes effect for the whole file on apply, whether it is called before
     * or after the removes. So state, city, shop status, design type and every saved-ad key are
     * erased too, not just the listed keys.
     */
    public void logout() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_USER_ID);
        editor.remove(KEY_USER_NUMBER);
        editor.remove(KEY_USER_FULL_NAME);
        editor.remove(KEY_USER_EMAIL);
        editor.remove(KEY_USER_TOKEN);
        editor.remove(KEY_USER_IMAGE);
        editor.remove(KEY_REFERRAL_CODE);
        editor.clear();
        editor.apply();
    }

    /**
     * An empty-string id still counts as logged in; only an absent key, whether never set, stored
     * as null or cleared by logout, gives false.
     */
    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_ID, null) != null;
    }

    /**
     * Same presence test as isLoggedIn, but on the saved-ad id; an empty string counts as saved.
     */
    public boolean isSavedAdd() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_SAVE_AD_ID, null) != null;
    }

    /**
     * Each getter reopens the file by name, which gets the cached instance for that name. It
     * returns null when the key was never written, was written as null, or was cleared by logout.
     */
    public String getUserId() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_ID, null);
    }

    public String getUserNumber() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_NUMBER, null);
    }

    public String getUserFullName() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_FULL_NAME, null);
    }

    public String getEmail() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_EMAIL, null);
    }

    public String getUserImage() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_IMAGE, null);
    }

    public String getToken() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_TOKEN, null);
    }

    public String getState() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_STATE, null);
    }

    public String getCity() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_CITY, null);
    }

    public String getReferralCode() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_REFERRAL_CODE, null);
    }

    public String getShopCurrentStatus() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_SHOP_ON_OF, null);
    }

    /**
     * The only getter with a non-null default, so callers get "0" before designType runs and again
     * after logout.
     */
    public String getDesignType() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DESIGN_TYPE, "0");
    }

    public String getSavedAdId() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_SAVE_AD_ID, null);
    }

    public String getSavedAdTitle() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Key_Save_AD_Title, null);
    }

    public String getSavedAdBanner() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Key_Save_AD_Banner, null);
    }

    public String getSavedAdUrl() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Key_Save_AD_Url, null);
    }

    public String getSavedAdMerchantPage() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Key_Save_AD_Merchant_Page, null);
    }

    /**
     * Coordinates come back as the strings that were stored, so callers must parse them; null when
     * no ad is saved.
     */
    public String getSavedAdLatitude() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Key_Save_AD_Latitude, null);
    }

    public String getSavedAdLongitude() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Key_Save_AD_Longitude, null);
    }

    /**
     * Stored as a string, so counting it needs parsing by the caller.
     */
    public String getSavedAdVisitCount() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Key_Save_AD_Visit_Count, null);
    }

    public String getSavedAdShopOnOff() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Key_Save_AD_Shop_On_off, null);
    }

    public String getSavedAdGoogleLocation() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Key_Save_AD_Google_Location, null);
    }

}
