package com.dv.rojkhoj.common;

/**
 * Each constant is written out as a full absolute address rather than built from ROOT_URL. Moving
 * to another host means editing every line.
 */
public class Url {

    /**
     * Ends with a slash, which Retrofit requires of a base URL. When used as ApiService's base,
     * "ad_image_video.php" resolves to POST_IMAGE_VIDEO.
     */
    public static final String ROOT_URL = "https://app-backend.example/application/";
    /**
     * The same address ApiService.addProductData reaches through its relative path. Keep the two
     * in step.
     */
    public static final String POST_IMAGE_VIDEO = "https://app-backend.example/application/ad_image_video.php";
    public static final String COMPLETE_IMAGE_VIDEO = "https://app-backend.example/application/complete_product.php";
    /**
     * The only constant under admin/ rather than application/. Its trailing slash lets a relative
     * path be appended directly.
     */
    public static final String Image_Base_URL = "https://app-backend.example/admin/";
    public static final String loginUser = "https://app-backend.example/application/login.php";
    public static final String registerUser = "https://app-backend.example/application/newuser.php";
    public static final String sliderImageData = "https://app-backend.example/application/view_ads.php";
    public static final String transactionHistory = "https://app-backend.example/application/transactions.php";
    public static final String referralHistory = "https://app-backend.example/application/transaction_referrals.php";
    public static final String leaderBoardData = "https://app-backend.example/application/leaderboard.php";
    public static final String updateUserProfileData = "https://app-backend.example/application/profile.php";
    public static final String totalWatchTimeAndPoints = "https://app-backend.example/application/watchtime.php";
    public static final String updateWatchTime = "https://app-backend.example/application/update_watchtime.php";
    public static final String updateLatLog = "https://app-backend.example/application/update_lat_log.php";
    public static final String advertisementAmount = "https://app-backend.example/application/advertisement_money.php";
    public static final String SELF_POSTED_IMAGE_VIDEO = "https://app-backend.example/application/self_upload_product.php";
    public static final String adPost = "https://app-backend.example/application/ad_post.php";
    public static final String MyUploadedAdd = "https://app-backend.example/application/my_posted_advertisement.php";
    public static final String deleteAdvertisement = "https://app-backend.example/application/advertisement_delete.php";
    public static final String updateAdvertisement = "https://app-backend.example/application/update_advertisement.php";
    public static final String addMerchantDetails = "https://app-backend.example/application/merchant.php";
    public static final String viewMerchantDetails = "https://app-backend.example/application/view_merchant.php";
    public static final String getCategoryName = "https://app-backend.example/application/categories.php";
    public static final String applicationNameCategoryWise = "https://app-backend.example/application/applications.php";
    public static final String TRANSACTION_SCREENSHOT = "https://app-backend.example/application/ad_transaction.php";
    public static final String SEND_POINT_REQUEST = "https://app-backend.example/application/send_point_request.php";
    public static final String VIEW_POINT_REQUEST = "https://app-backend.example/application/receive_point_request.php";
    public static final String ACCEPT_POINT_REQUEST = "https://app-backend.example/application/accept_point_request.php";
    public static final String ADD_WITHDRAW_REQUEST = "https://app-backend.example/application/add_withdraw_request.php";
    public static final String MY_WITHDRAW_POINT_REQUEST = "https://app-backend.example/application/my_withdraw_point_request.php";
    public static final String SAVE_ADVERTISEMENT_ID_IN_FAV = "https://app-backend.example/application/save_ad_id.php";

    public static final String SAVED_AD_LINK = "https://app-backend.example/application/saved_ads.php";
    public static final String UPDATE_SHOP_ON_OFF = "https://app-backend.example/application/update_shop_on_off_status.php";
    public static final String UPDATE_VISIT_COUNT = "https://app-backend.example/application/update_visit_count.php";
}
