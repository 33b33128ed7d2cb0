/*
 * Holds the backend addresses as static strings, each built as SERVER plus a path. These are not
 * compile-time constants, so they are computed once when Url is first loaded. A value for the
 * system property set after that moment has no effect, and callers read the fields at run time
 * instead of copying literal text. Every endpoint lives under application/ except Image_Base_URL,
 * which lives under admin/.
 */
package com.dv.rojkhoj.common;

/**
 * Every constant is built from SERVER, the backend's root: the JVM system property
 * "rojkhoj.server" when set (for example a local test server), else the app's own host.
 */
public class Url {

    private static final String SERVER = System.getProperty("rojkhoj.server", "https://app-backend.example/");

    /**
     * Ends with a slash, so appending "ad_image_video.php" gives exactly POST_IMAGE_VIDEO.
     */
    public static final String ROOT_URL = SERVER + "application/";
    /**
     * The same address ApiService.addProductData reaches through its relative path.
     */
    public static final String POST_IMAGE_VIDEO = SERVER + "application/ad_image_video.php";
    public static final String COMPLETE_IMAGE_VIDEO = SERVER + "application/complete_product.php";
    /**
     * The only address built under admin/ instead of application/.
     */
    public static final String Image_Base_URL = SERVER + "admin/";
    public static final String loginUser = SERVER + "application/login.php";
    public static final String registerUser = SERVER + "application/newuser.php";
    public static final String sliderImageData = SERVER + "application/view_ads.php";
    public static final String transactionHistory = SERVER + "application/transactions.php";
    public static final String referralHistory = SERVER + "application/transaction_referrals.php";
    public static final String leaderBoardData = SERVER + "application/leaderboard.php";
    public static final String updateUserProfileData = SERVER + "application/profile.php";
    public static final String totalWatchTimeAndPoints = SERVER + "application/watchtime.php";
    public static final String updateWatchTime = SERVER + "application/update_watchtime.php";
    public static final String updateLatLog = SERVER + "application/update_lat_log.php";
    public static final String advertisementAmount = SERVER + "application/advertisement_money.php";
    public static final String SELF_POSTED_IMAGE_VIDEO = SERVER + "application/self_upload_product.php";
    public static final String adPost = SERVER + "application/ad_post.php";
    public static final String MyUploadedAdd = SERVER + "application/my_posted_advertisement.php";
    public static final String deleteAdvertisement = SERVER + "application/advertisement_delete.php";
    public static final String updateAdvertisement = SERVER + "application/update_advertisement.php";
    public static final String addMerchantDetails = SERVER + "application/merchant.php";
    public static final String viewMerchantDetails = SERVER + "application/view_merchant.php";
    public static final String getCategoryName = SERVER + "application/categories.php";
    public static final String applicationNameCategoryWise = SERVER + "application/applications.php";
    public static final String TRANSACTION_SCREENSHOT = SERVER + "application/ad_transaction.php";
    public static final String SEND_POINT_REQUEST = SERVER + "application/send_point_request.php";
    public static final String VIEW_POINT_REQUEST = SERVER + "application/receive_point_request.php";
    public static final String ACCEPT_POINT_REQUEST = SERVER + "application/accept_point_request.php";
    public static final String ADD_WITHDRAW_REQUEST = SERVER + "application/add_withdraw_request.php";
    public static final String MY_WITHDRAW_POINT_REQUEST = SERVER + "application/my_withdraw_point_request.php";
    /**
     * The saved-ad endpoints begin here; SAVED_AD_LINK and the two update addresses below follow
     * the same SERVER + "application/" pattern.
     */
    public static final String SAVE_ADVERTISEMENT_ID_IN_FAV = SERVER + "application/save_ad_id.php";

    public static final String SAVED_AD_LINK = SERVER + "application/saved_ads.php";
    public static final String UPDATE_SHOP_ON_OFF = SERVER + "application/update_shop_on_off_status.php";
    /**
     * Like every field here, a complete address rather than one relative to ROOT_URL.
     */
    public static final String UPDATE_VISIT_COUNT = SERVER + "application/update_visit_count.php";
}
