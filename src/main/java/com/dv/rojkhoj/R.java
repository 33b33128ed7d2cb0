package com.dv.rojkhoj;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f060021;

    public static final int cusColor = 0x7f06003b;

    public static final int purple_200 = 0x7f06030d;

    public static final int purple_500 = 0x7f06030e;

    public static final int purple_700 = 0x7f06030f;

    public static final int teal_200 = 0x7f06031c;

    public static final int teal_700 = 0x7f06031d;

    public static final int white = 0x7f060339;
  }

  public static final class drawable {
    private drawable() {}

    public static final int agoda = 0x7f080078;

    public static final int airbnb = 0x7f080079;

    public static final int ajio = 0x7f08007a;

    public static final int banner_1 = 0x7f08007d;

    public static final int banner_2 = 0x7f08007e;

    public static final int banner_3 = 0x7f08007f;

    public static final int banner_4 = 0x7f080080;

    public static final int banner_5 = 0x7f080081;

    public static final int banner_6 = 0x7f080082;

    public static final int banner_gpay = 0x7f080083;

    public static final int baseline_arrow_back_24 = 0x7f080084;

    public static final int bg_overlay = 0x7f080085;

    public static final int booking_com = 0x7f080086;

    public static final int cele = 0x7f08008f;

    public static final int choose_logo = 0x7f080090;

    public static final int clock = 0x7f080091;

    public static final int corner_bkg = 0x7f0800a5;

    public static final int corner_bkg_app_color = 0x7f0800a6;

    public static final int corner_bkg_white = 0x7f0800a7;

    public static final int custom_bkg = 0x7f0800a8;

    public static final int dafault_image = 0x7f0800a9;

    public static final int dress = 0x7f0800af;

    public static final int edit_profile = 0x7f0800b0;

    public static final int facebook = 0x7f080100;

    public static final int fill_bkg = 0x7f080101;

    public static final int gmail = 0x7f080102;

    public static final int goibibo = 0x7f080103;

    public static final int google = 0x7f080104;

    public static final int gradient_color = 0x7f080107;

    public static final int ic_android_black_24dp = 0x7f080108;

    public static final int ic_baseline_account_balance_24 = 0x7f08010a;

    public static final int ic_baseline_add_circle_outline_24 = 0x7f08010b;

    public static final int ic_baseline_apps_24 = 0x7f08010c;

    public static final int ic_baseline_arrow_back_24 = 0x7f08010d;

    public static final int ic_baseline_arrow_forward_black = 0x7f08010e;

    public static final int ic_baseline_arrow_forward_ios_24 = 0x7f08010f;

    public static final int ic_baseline_camera_alt_24 = 0x7f080110;

    public static final int ic_baseline_content_copy_24 = 0x7f080111;

    public static final int ic_baseline_edit_24 = 0x7f080112;

    public static final int ic_baseline_format_list_bulleted_24 = 0x7f080113;

    public static final int ic_baseline_image_24 = 0x7f080114;

    public static final int ic_baseline_person_24 = 0x7f080115;

    public static final int ic_baseline_person_outline_24 = 0x7f080116;

    public static final int ic_baseline_search_24 = 0x7f080117;

    public static final int ic_baseline_share_24 = 0x7f080118;

    public static final int ic_baseline_verified_24 = 0x7f080119;

    public static final int ic_launcher_background = 0x7f080123;

    public static final int ic_launcher_foreground = 0x7f080124;

    public static final int ic_play_button = 0x7f08012c;

    public static final int image_icon = 0x7f08012e;

    public static final int image_video = 0x7f08012f;

    public static final int instagram = 0x7f080131;

    public static final int ixigo = 0x7f080132;

    public static final int leader_board_bkg = 0x7f080133;

    public static final int leaderboard = 0x7f080134;

    public static final int logo = 0x7f080135;

    public static final int logout = 0x7f080136;

    public static final int make_my_trip = 0x7f080142;

    public static final int map = 0x7f080143;

    public static final int meesho = 0x7f08014e;

    public static final int men_exchang = 0x7f08014f;

    public static final int merchant = 0x7f080150;

    public static final int messenger = 0x7f080151;

    public static final int moj = 0x7f080152;

    public static final int myntra = 0x7f080178;

    public static final int nykaa = 0x7f080187;

    public static final int online_add = 0x7f080188;

    public static final int pastry_img = 0x7f080189;

    public static final int phone_pay = 0x7f08018a;

    public static final int play = 0x7f08018b;

    public static final int play_ad_icon = 0x7f08018c;

    public static final int quiz_progress_bar = 0x7f08018d;

    public static final int red_bus = 0x7f08018e;

    public static final int screen_1 = 0x7f08018f;

    public static final int screen_2 = 0x7f080190;

    public static final int screen_3 = 0x7f080191;

    public static final int screen_4 = 0x7f080192;

    public static final int sharechat = 0x7f080193;

    public static final int shopclues = 0x7f080194;

    public static final int sky = 0x7f080195;

    public static final int skype = 0x7f080196;

    public static final int sweet_lado = 0x7f080197;

    public static final int swiggy = 0x7f080198;

    public static final int telephone = 0x7f080199;

    public static final int trivago = 0x7f08019d;

    public static final int twitter = 0x7f08019e;

    public static final int two_color_gradient = 0x7f08019f;

    public static final int user = 0x7f0801c0;

    public static final int verified = 0x7f0801c1;

    public static final int video_icon = 0x7f0801c2;

    public static final int watch_time = 0x7f0801c3;

    public static final int whatsapp = 0x7f0801c4;

    public static final int www = 0x7f0801c5;

    public static final int yatra = 0x7f0801c6;

    public static final int youtube = 0x7f0801c7;
  }

  public static final class id {
    private id() {}

    public static final int actionAddNewAdvertisement = 0x7f0a0031;

    public static final int actionEditMerchant = 0x7f0a0034;

    public static final int btnBackFromBankDetails = 0x7f0a0069;

    public static final int btnBackFromUploadDetails = 0x7f0a006a;

    public static final int btnChooseDistrict = 0x7f0a006b;

    public static final int btnConfirm = 0x7f0a006c;

    public static final int btnContinue = 0x7f0a006d;

    public static final int btnNextAddScreenshot = 0x7f0a006e;

    public static final int btnOTPVerify = 0x7f0a006f;

    public static final int btnPostAdd = 0x7f0a0070;

    public static final int btnRegisterUser = 0x7f0a0071;

    public static final int btnSaveMerchantDetails = 0x7f0a0072;

    public static final int btnSaveUserDetails = 0x7f0a0073;

    public static final int btnSendAddDetails = 0x7f0a0074;

    public static final int btnSubmitBankDetails = 0x7f0a0075;

    public static final int btnSubmitPost = 0x7f0a0076;

    public static final int btnSubmitRequest = 0x7f0a0077;

    public static final int btnSubmitUPIDetails = 0x7f0a0078;

    public static final int btnWithdrawPoints = 0x7f0a0079;

    public static final int businessLogo = 0x7f0a007a;

    public static final int chooseLogo = 0x7f0a008b;

    public static final int companyLogo = 0x7f0a0095;

    public static final int companyLogoDesign3 = 0x7f0a0096;

    public static final int companyLogoDesign4 = 0x7f0a0097;

    public static final int companyLogoDesign5 = 0x7f0a0098;

    public static final int companyLogoDesign6 = 0x7f0a0099;

    public static final int cvAddPost = 0x7f0a00ad;

    public static final int cvCardViewForOpenWebViewFromGrid = 0x7f0a00ae;

    public static final int cvCardViewForOpenWebViewFromList = 0x7f0a00af;

    public static final int cvCategory1 = 0x7f0a00b0;

    public static final int cvCategory10 = 0x7f0a00b1;

    public static final int cvCategory2 = 0x7f0a00b2;

    public static final int cvCategory3 = 0x7f0a00b3;

    public static final int cvCategory4 = 0x7f0a00b4;

    public static final int cvCategory5 = 0x7f0a00b5;

    public static final int cvCategory6 = 0x7f0a00b6;

    public static final int cvCategory7 = 0x7f0a00b7;

    public static final int cvCategory8 = 0x7f0a00b8;

    public static final int cvCategory9 = 0x7f0a00b9;

    public static final int cvDesign3 = 0x7f0a00ba;

    public static final int cvDesign4 = 0x7f0a00bb;

    public static final int cvDesign5 = 0x7f0a00bc;

    public static final int cvDesign6 = 0x7f0a00bd;

    public static final int cvLeaderboard = 0x7f0a00be;

    public static final int cvLoginCardDesign = 0x7f0a00bf;

    public static final int cvLogout = 0x7f0a00c0;

    public static final int cvMerchant = 0x7f0a00c1;

    public static final int cvOTPCardDesign = 0x7f0a00c2;

    public static final int cvPointSwap = 0x7f0a00c3;

    public static final int cvPostImageVideo = 0x7f0a00c4;

    public static final int cvProfile = 0x7f0a00c5;

    public static final int cvRefer = 0x7f0a00c6;

    public static final int cvReferralHistory = 0x7f0a00c7;

    public static final int cvRegisterUser = 0x7f0a00c8;

    public static final int cvSavedAd = 0x7f0a00c9;

    public static final int cvSelectImage = 0x7f0a00ca;

    public static final int cvSelectVideo = 0x7f0a00cb;

    public static final int cvShowCompleteDetails = 0x7f0a00cc;

    public static final int cvShowImage = 0x7f0a00cd;

    public static final int cvShowText = 0x7f0a00ce;

    public static final int cvSlider = 0x7f0a00cf;

    public static final int cvSliderCompleteDetails = 0x7f0a00d0;

    public static final int cvSliderMerchantDetails = 0x7f0a00d1;

    public static final int cvSliderWebView = 0x7f0a00d2;

    public static final int cvWallet = 0x7f0a00d3;

    public static final int cvWatchTime = 0x7f0a00d4;

    public static final int cvWithdrawHistory = 0x7f0a00d5;

    public static final int dividerView = 0x7f0a00eb;

    public static final int edtAccountHolderName = 0x7f0a00fd;

    public static final int edtAccountNumber = 0x7f0a00fe;

    public static final int edtAddLink = 0x7f0a00ff;

    public static final int edtAddLinkUpdate = 0x7f0a0100;

    public static final int edtAddTitle = 0x7f0a0101;

    public static final int edtBankName = 0x7f0a0102;

    public static final int edtBusinessAlternateDetails = 0x7f0a0103;

    public static final int edtBusinessContactDetails = 0x7f0a0104;

    public static final int edtBusinessEmail = 0x7f0a0105;

    public static final int edtBusinessFacebookId = 0x7f0a0106;

    public static final int edtBusinessGoogleId = 0x7f0a0107;

    public static final int edtBusinessInstagramId = 0x7f0a0108;

    public static final int edtBusinessLocation = 0x7f0a0109;

    public static final int edtBusinessLocationLat = 0x7f0a010a;

    public static final int edtBusinessLocationLog = 0x7f0a010b;

    public static final int edtBusinessName = 0x7f0a010c;

    public static final int edtBusinessText = 0x7f0a010d;

    public static final int edtBusinessWhatsappNumber = 0x7f0a010e;

    public static final int edtBusinessYoutubeId = 0x7f0a010f;

    public static final int edtConfirmAccountNumber = 0x7f0a0110;

    public static final int edtEnterAmount = 0x7f0a0111;

    public static final int edtIFSCCode = 0x7f0a0112;

    public static final int edtMobileNumber = 0x7f0a0113;

    public static final int edtOTP = 0x7f0a0114;

    public static final int edtPointRequest = 0x7f0a0115;

    public static final int edtPostDescription = 0x7f0a0116;

    public static final int edtPostTitle = 0x7f0a0117;

    public static final int edtProfileImage = 0x7f0a0118;

    public static final int edtReferralCode = 0x7f0a0119;

    public static final int edtSearchAppName = 0x7f0a011a;

    public static final int edtTransactionID = 0x7f0a011b;

    public static final int edtUPIId = 0x7f0a011c;

    public static final int edtUpdateTitle = 0x7f0a011d;

    public static final int edtUserEmail = 0x7f0a011e;

    public static final int edtUserFullName = 0x7f0a011f;

    public static final int edtUserName = 0x7f0a0120;

    public static final int edtWebsiteLink = 0x7f0a0121;

    public static final int fl_shadow_container = 0x7f0a016c;

    public static final int imageSliderCompleteImageData = 0x7f0a018b;

    public static final int imageSliderMainActivity = 0x7f0a018c;

    public static final int ivAddImage = 0x7f0a019f;

    public static final int ivAppLogo = 0x7f0a01a0;

    public static final int ivAppLogoGrid = 0x7f0a01a1;

    public static final int ivAppNameCat101 = 0x7f0a01a2;

    public static final int ivAppNameCat102 = 0x7f0a01a3;

    public static final int ivAppNameCat103 = 0x7f0a01a4;

    public static final int ivAppNameCat11 = 0x7f0a01a5;

    public static final int ivAppNameCat12 = 0x7f0a01a6;

    public static final int ivAppNameCat13 = 0x7f0a01a7;

    public static final int ivAppNameCat21 = 0x7f0a01a8;

    public static final int ivAppNameCat22 = 0x7f0a01a9;

    public static final int ivAppNameCat23 = 0x7f0a01aa;

    public static final int ivAppNameCat31 = 0x7f0a01ab;

    public static final int ivAppNameCat32 = 0x7f0a01ac;

    public static final int ivAppNameCat33 = 0x7f0a01ad;

    public static final int ivAppNameCat41 = 0x7f0a01ae;

    public static final int ivAppNameCat42 = 0x7f0a01af;

    public static final int ivAppNameCat43 = 0x7f0a01b0;

    public static final int ivAppNameCat51 = 0x7f0a01b1;

    public static final int ivAppNameCat52 = 0x7f0a01b2;

    public static final int ivAppNameCat53 = 0x7f0a01b3;

    public static final int ivAppNameCat61 = 0x7f0a01b4;

    public static final int ivAppNameCat62 = 0x7f0a01b5;

    public static final int ivAppNameCat63 = 0x7f0a01b6;

    public static final int ivAppNameCat71 = 0x7f0a01b7;

    public static final int ivAppNameCat72 = 0x7f0a01b8;

    public static final int ivAppNameCat73 = 0x7f0a01b9;

    public static final int ivAppNameCat81 = 0x7f0a01ba;

    public static final int ivAppNameCat82 = 0x7f0a01bb;

    public static final int ivAppNameCat83 = 0x7f0a01bc;

    public static final int ivAppNameCat91 = 0x7f0a01bd;

    public static final int ivAppNameCat92 = 0x7f0a01be;

    public static final int ivAppNameCat93 = 0x7f0a01bf;

    public static final int ivBackFromEditMerchantDetails = 0x7f0a01c0;

    public static final int ivBackFromWebViewActivity = 0x7f0a01c1;

    public static final int ivBankDetailsPaytm = 0x7f0a01c2;

    public static final int ivChangeDP = 0x7f0a01c3;

    public static final int ivChooseBanner = 0x7f0a01c4;

    public static final int ivChooseBannerUpdate = 0x7f0a01c5;

    public static final int ivChooseImagePreview = 0x7f0a01c6;

    public static final int ivChooseImageVideo = 0x7f0a01c7;

    public static final int ivChooseVideo = 0x7f0a01c8;

    public static final int ivCopyReferralCode = 0x7f0a01c9;

    public static final int ivEditMerchantProfile = 0x7f0a01ca;

    public static final int ivFacebook = 0x7f0a01cb;

    public static final int ivGoogleAddress = 0x7f0a01cc;

    public static final int ivGridViewShow = 0x7f0a01cd;

    public static final int ivInstagram = 0x7f0a01ce;

    public static final int ivListViewShow = 0x7f0a01cf;

    public static final int ivLogoFromSplashScreen = 0x7f0a01d0;

    public static final int ivMakeCall = 0x7f0a01d1;

    public static final int ivMaps = 0x7f0a01d2;

    public static final int ivOpenWhatsApp = 0x7f0a01d3;

    public static final int ivPlayVideo = 0x7f0a01d4;

    public static final int ivPostedImageVideo = 0x7f0a01d5;

    public static final int ivSendGmail = 0x7f0a01d6;

    public static final int ivShopItemImage = 0x7f0a01d7;

    public static final int ivShopItemImage1 = 0x7f0a01d8;

    public static final int ivShowUserLeaderboardImage = 0x7f0a01d9;

    public static final int ivShowUserLeaderboardImage1 = 0x7f0a01da;

    public static final int ivShowUserLeaderboardImage2 = 0x7f0a01db;

    public static final int ivShowUserLeaderboardImage3 = 0x7f0a01dc;

    public static final int ivShowUserPointsImage = 0x7f0a01dd;

    public static final int ivWebsite = 0x7f0a01de;

    public static final int ivYoutube = 0x7f0a01df;

    public static final int iv_auto_image_slider = 0x7f0a01e0;

    public static final int iv_gif_container = 0x7f0a01e1;

    public static final int linearLayoutAcceptAndRejectPoints = 0x7f0a01f4;

    public static final int linearLayoutActionBarMainMenu = 0x7f0a01f5;

    public static final int linearLayoutActionBarWebView = 0x7f0a01f6;

    public static final int linearLayoutBankDetails = 0x7f0a01f7;

    public static final int linearLayoutCat101 = 0x7f0a01f8;

    public static final int linearLayoutCat102 = 0x7f0a01f9;

    public static final int linearLayoutCat103 = 0x7f0a01fa;

    public static final int linearLayoutCat11 = 0x7f0a01fb;

    public static final int linearLayoutCat12 = 0x7f0a01fc;

    public static final int linearLayoutCat13 = 0x7f0a01fd;

    public static final int linearLayoutCat21 = 0x7f0a01fe;

    public static final int linearLayoutCat22 = 0x7f0a01ff;

    public static final int linearLayoutCat23 = 0x7f0a0200;

    public static final int linearLayoutCat31 = 0x7f0a0201;

    public static final int linearLayoutCat32 = 0x7f0a0202;

    public static final int linearLayoutCat33 = 0x7f0a0203;

    public static final int linearLayoutCat41 = 0x7f0a0204;

    public static final int linearLayoutCat42 = 0x7f0a0205;

    public static final int linearLayoutCat43 = 0x7f0a0206;

    public static final int linearLayoutCat51 = 0x7f0a0207;

    public static final int linearLayoutCat52 = 0x7f0a0208;

    public static final int linearLayoutCat53 = 0x7f0a0209;

    public static final int linearLayoutCat61 = 0x7f0a020a;

    public static final int linearLayoutCat62 = 0x7f0a020b;

    public static final int linearLayoutCat63 = 0x7f0a020c;

    public static final int linearLayoutCat71 = 0x7f0a020d;

    public static final int linearLayoutCat72 = 0x7f0a020e;

    public static final int linearLayoutCat73 = 0x7f0a020f;

    public static final int linearLayoutCat81 = 0x7f0a0210;

    public static final int linearLayoutCat82 = 0x7f0a0211;

    public static final int linearLayoutCat83 = 0x7f0a0212;

    public static final int linearLayoutCat91 = 0x7f0a0213;

    public static final int linearLayoutCat92 = 0x7f0a0214;

    public static final int linearLayoutCat93 = 0x7f0a0215;

    public static final int linearLayoutChangeMobileNumber = 0x7f0a0216;

    public static final int linearLayoutChooseDistrict = 0x7f0a0217;

    public static final int linearLayoutChooseState = 0x7f0a0218;

    public static final int linearLayoutEnterLink = 0x7f0a0219;

    public static final int linearLayoutEnterLinkUpdate = 0x7f0a021a;

    public static final int linearLayoutGoToLoginScreen = 0x7f0a021b;

    public static final int linearLayoutGridLinearView = 0x7f0a021c;

    public static final int linearLayoutImage = 0x7f0a021d;

    public static final int linearLayoutImage1 = 0x7f0a021e;

    public static final int linearLayoutImage2 = 0x7f0a021f;

    public static final int linearLayoutImage3 = 0x7f0a0220;

    public static final int linearLayoutImageUpload = 0x7f0a0221;

    public static final int linearLayoutMerchantAccountDetails = 0x7f0a0222;

    public static final int linearLayoutPostAdd = 0x7f0a0223;

    public static final int linearLayoutSearchApp = 0x7f0a0224;

    public static final int linearLayoutSearchView = 0x7f0a0225;

    public static final int linearLayoutShowBankDetails = 0x7f0a0226;

    public static final int linearLayoutShowDistance = 0x7f0a0227;

    public static final int linearLayoutTextAdd = 0x7f0a0228;

    public static final int linearLayoutUPIDetails = 0x7f0a0229;

    public static final int linearLayoutUploadDetails = 0x7f0a022a;

    public static final int linearLayoutViewAllCat1 = 0x7f0a022b;

    public static final int linearLayoutViewAllCat10 = 0x7f0a022c;

    public static final int linearLayoutViewAllCat2 = 0x7f0a022d;

    public static final int linearLayoutViewAllCat3 = 0x7f0a022e;

    public static final int linearLayoutViewAllCat4 = 0x7f0a022f;

    public static final int linearLayoutViewAllCat5 = 0x7f0a0230;

    public static final int linearLayoutViewAllCat6 = 0x7f0a0231;

    public static final int linearLayoutViewAllCat7 = 0x7f0a0232;

    public static final int linearLayoutViewAllCat8 = 0x7f0a0233;

    public static final int linearLayoutViewAllCat9 = 0x7f0a0234;

    public static final int main = 0x7f0a0238;

    public static final int playVideoButton = 0x7f0a02ac;

    public static final int playerView = 0x7f0a02ad;

    public static final int profile_image = 0x7f0a02b2;

    public static final int radioButtonBank = 0x7f0a02b6;

    public static final int radioButtonImage = 0x7f0a02b7;

    public static final int radioButtonIndia = 0x7f0a02b8;

    public static final int radioButtonStateCity = 0x7f0a02b9;

    public static final int radioButtonText = 0x7f0a02ba;

    public static final int radioButtonUPI = 0x7f0a02bb;

    public static final int radioGroupAudienceRange = 0x7f0a02bc;

    public static final int radioGroupPaymentMethod = 0x7f0a02bd;

    public static final int radioGroupSelectImageText = 0x7f0a02be;

    public static final int recycleViewAllUsersListwithPoints = 0x7f0a02c1;

    public static final int recycleViewBusinessWorkingDays = 0x7f0a02c2;

    public static final int recycleViewGridApplication = 0x7f0a02c3;

    public static final int recycleViewLeaderBoard = 0x7f0a02c4;

    public static final int recycleViewMyPostAdd = 0x7f0a02c5;

    public static final int recycleViewPointRequestPoints = 0x7f0a02c6;

    public static final int recycleViewPostedImage = 0x7f0a02c7;

    public static final int recycleViewPostedVideo = 0x7f0a02c8;

    public static final int recycleViewReferralHistory = 0x7f0a02c9;

    public static final int recycleViewSavedAdd = 0x7f0a02ca;

    public static final int recycleViewTransactionHistory = 0x7f0a02cb;

    public static final int recycleViewVerticalApplication = 0x7f0a02cc;

    public static final int recycleViewWatchTimeApplication = 0x7f0a02cd;

    public static final int relativeLayoutMobileNumber = 0x7f0a02ce;

    public static final int relativeLayoutOTP = 0x7f0a02cf;

    public static final int relativeLayoutRegisterUser = 0x7f0a02d0;

    public static final int searchViewSavedAdd = 0x7f0a02e7;

    public static final int slider_image = 0x7f0a0300;

    public static final int slider_imageMerchantDetails = 0x7f0a0301;

    public static final int spinAdValidity = 0x7f0a030a;

    public static final int spinAdvertisementState = 0x7f0a030b;

    public static final int spinChooseImageVideoType = 0x7f0a030c;

    public static final int spinChoosePromotionPage = 0x7f0a030d;

    public static final int spinChoosePromotionPageUpdate = 0x7f0a030e;

    public static final int spinCity = 0x7f0a030f;

    public static final int spinCityEditProfile = 0x7f0a0310;

    public static final int spinDesignType = 0x7f0a0311;

    public static final int spinState = 0x7f0a0312;

    public static final int spinStateEditProfile = 0x7f0a0313;

    public static final int switchShopOnOff = 0x7f0a0333;

    public static final int tvAbout = 0x7f0a0370;

    public static final int tvAcceptPointRequest = 0x7f0a0371;

    public static final int tvAdAmount = 0x7f0a0372;

    public static final int tvAdDistance = 0x7f0a0373;

    public static final int tvAdvertisementDetails = 0x7f0a0374;

    public static final int tvAllImagePost = 0x7f0a0375;

    public static final int tvAllUsersList = 0x7f0a0376;

    public static final int tvAllVideoPost = 0x7f0a0377;

    public static final int tvAmountShow = 0x7f0a0378;

    public static final int tvAppNameCat101 = 0x7f0a0379;

    public static final int tvAppNameCat102 = 0x7f0a037a;

    public static final int tvAppNameCat103 = 0x7f0a037b;

    public static final int tvAppNameCat11 = 0x7f0a037c;

    public static final int tvAppNameCat12 = 0x7f0a037d;

    public static final int tvAppNameCat13 = 0x7f0a037e;

    public static final int tvAppNameCat21 = 0x7f0a037f;

    public static final int tvAppNameCat22 = 0x7f0a0380;

    public static final int tvAppNameCat23 = 0x7f0a0381;

    public static final int tvAppNameCat31 = 0x7f0a0382;

    public static final int tvAppNameCat32 = 0x7f0a0383;

    public static final int tvAppNameCat33 = 0x7f0a0384;

    public static final int tvAppNameCat41 = 0x7f0a0385;

    public static final int tvAppNameCat42 = 0x7f0a0386;

    public static final int tvAppNameCat43 = 0x7f0a0387;

    public static final int tvAppNameCat51 = 0x7f0a0388;

    public static final int tvAppNameCat52 = 0x7f0a0389;

    public static final int tvAppNameCat53 = 0x7f0a038a;

    public static final int tvAppNameCat61 = 0x7f0a038b;

    public static final int tvAppNameCat62 = 0x7f0a038c;

    public static final int tvAppNameCat63 = 0x7f0a038d;

    public static final int tvAppNameCat71 = 0x7f0a038e;

    public static final int tvAppNameCat72 = 0x7f0a038f;

    public static final int tvAppNameCat73 = 0x7f0a0390;

    public static final int tvAppNameCat81 = 0x7f0a0391;

    public static final int tvAppNameCat82 = 0x7f0a0392;

    public static final int tvAppNameCat83 = 0x7f0a0393;

    public static final int tvAppNameCat91 = 0x7f0a0394;

    public static final int tvAppNameCat92 = 0x7f0a0395;

    public static final int tvAppNameCat93 = 0x7f0a0396;

    public static final int tvAppTitleGrid = 0x7f0a0397;

    public static final int tvApplicationDescription = 0x7f0a0398;

    public static final int tvApplicationName = 0x7f0a0399;

    public static final int tvApplicationTotalPoints = 0x7f0a039a;

    public static final int tvCategoryName1 = 0x7f0a039b;

    public static final int tvCategoryName10 = 0x7f0a039c;

    public static final int tvCategoryName2 = 0x7f0a039d;

    public static final int tvCategoryName3 = 0x7f0a039e;

    public static final int tvCategoryName4 = 0x7f0a039f;

    public static final int tvCategoryName5 = 0x7f0a03a0;

    public static final int tvCategoryName6 = 0x7f0a03a1;

    public static final int tvCategoryName7 = 0x7f0a03a2;

    public static final int tvCategoryName8 = 0x7f0a03a3;

    public static final int tvCategoryName9 = 0x7f0a03a4;

    public static final int tvCloseDialog = 0x7f0a03a5;

    public static final int tvCompanyNameMerchant = 0x7f0a03a6;

    public static final int tvCopyLabel = 0x7f0a03a7;

    public static final int tvDayName = 0x7f0a03a8;

    public static final int tvDeleteAddFromAdapter = 0x7f0a03a9;

    public static final int tvDepositeAmount = 0x7f0a03aa;

    public static final int tvDistanceShow = 0x7f0a03ab;

    public static final int tvFinalAddMoneyAmount = 0x7f0a03ac;

    public static final int tvGoForAddUpdate = 0x7f0a03ad;

    public static final int tvImageNoteLabel = 0x7f0a03ae;

    public static final int tvItemDesc = 0x7f0a03af;

    public static final int tvItemDesc1 = 0x7f0a03b0;

    public static final int tvItemDescription = 0x7f0a03b1;

    public static final int tvJoinDate = 0x7f0a03b2;

    public static final int tvLabelPointRequestAccepted = 0x7f0a03b3;

    public static final int tvLabelPointRequestPending = 0x7f0a03b4;

    public static final int tvLabelPointRequestRejected = 0x7f0a03b5;

    public static final int tvLinkLabel = 0x7f0a03b6;

    public static final int tvLinkLabelUpdate = 0x7f0a03b7;

    public static final int tvMakeRequest = 0x7f0a03b8;

    public static final int tvMyRank = 0x7f0a03b9;

    public static final int tvNote = 0x7f0a03ba;

    public static final int tvOTPText = 0x7f0a03bb;

    public static final int tvOpenAndCloseTime = 0x7f0a03bc;

    public static final int tvPaymentMobileNumber = 0x7f0a03bd;

    public static final int tvPaymentMode = 0x7f0a03be;

    public static final int tvPaymentStatus = 0x7f0a03bf;

    public static final int tvPointAcceptRequest = 0x7f0a03c0;

    public static final int tvPostImageVideoStatus = 0x7f0a03c1;

    public static final int tvPostedTitleImageVideo = 0x7f0a03c2;

    public static final int tvReferralHistory = 0x7f0a03c3;

    public static final int tvReferralPoints = 0x7f0a03c4;

    public static final int tvReferralUserName = 0x7f0a03c5;

    public static final int tvRejectPointRequest = 0x7f0a03c6;

    public static final int tvRequestType = 0x7f0a03c7;

    public static final int tvSelectDistrictLabel = 0x7f0a03c8;

    public static final int tvSelectStateLabel = 0x7f0a03c9;

    public static final int tvShopName = 0x7f0a03ca;

    public static final int tvShopName1 = 0x7f0a03cb;

    public static final int tvShopStatus = 0x7f0a03cc;

    public static final int tvShowBusinessText = 0x7f0a03cd;

    public static final int tvShowBusinessTextDesign3 = 0x7f0a03ce;

    public static final int tvShowBusinessTextDesign4 = 0x7f0a03cf;

    public static final int tvShowBusinessTextDesign5 = 0x7f0a03d0;

    public static final int tvShowBusinessTextDesign6 = 0x7f0a03d1;

    public static final int tvTimerOnWebViewActivity = 0x7f0a03d2;

    public static final int tvTotalAmount = 0x7f0a03d3;

    public static final int tvTotalEarnPoints = 0x7f0a03d4;

    public static final int tvTotalEarnPointsAllUsers = 0x7f0a03d5;

    public static final int tvTotalUsers = 0x7f0a03d6;

    public static final int tvTotalWatchTime = 0x7f0a03d7;

    public static final int tvTransactionDate = 0x7f0a03d8;

    public static final int tvUpdateAdd = 0x7f0a03d9;

    public static final int tvUploadScreenshot = 0x7f0a03da;

    public static final int tvUserAllPointsName = 0x7f0a03db;

    public static final int tvUserCityState = 0x7f0a03dc;

    public static final int tvUserCityState11 = 0x7f0a03dd;

    public static final int tvUserMobileNumber = 0x7f0a03de;

    public static final int tvUserName = 0x7f0a03df;

    public static final int tvUserRank = 0x7f0a03e0;

    public static final int tvUserRank1 = 0x7f0a03e1;

    public static final int tvUserRank2 = 0x7f0a03e2;

    public static final int tvUserRank3 = 0x7f0a03e3;

    public static final int tvUserReferralCode = 0x7f0a03e4;

    public static final int tvVideoNoteLabel = 0x7f0a03e5;

    public static final int tvVisitCount = 0x7f0a03e6;

    public static final int tvWalletBalanceWallet = 0x7f0a03e7;

    public static final int tvWithdrawAmount = 0x7f0a03e8;

    public static final int tvWithdrawHistory = 0x7f0a03e9;

    public static final int tv_auto_image_slider = 0x7f0a03ea;

    public static final int videoViewChooseVideo = 0x7f0a03f5;

    public static final int webView = 0x7f0a0401;

    public static final int webViewSearchApplication = 0x7f0a0402;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_add_new_image_video = 0x7f0d001c;

    public static final int activity_advertisement_update = 0x7f0d001d;

    public static final int activity_all_my_post_ad = 0x7f0d001e;

    public static final int activity_application_list = 0x7f0d001f;

    public static final int activity_approve_ad = 0x7f0d0020;

    public static final int activity_cropper = 0x7f0d0021;

    public static final int activity_edit_merchant_details = 0x7f0d0022;

    public static final int activity_edit_profile = 0x7f0d0023;

    public static final int activity_image_video_list = 0x7f0d0024;

    public static final int activity_leader_board = 0x7f0d0025;

    public static final int activity_login = 0x7f0d0026;

    public static final int activity_main_menu = 0x7f0d0027;

    public static final int activity_merchant_details = 0x7f0d0028;

    public static final int activity_new_merchant_edit = 0x7f0d0029;

    public static final int activity_payment_details = 0x7f0d002a;

    public static final int activity_play_video = 0x7f0d002b;

    public static final int activity_point_exchange = 0x7f0d002c;

    public static final int activity_post_ad = 0x7f0d002d;

    public static final int activity_post_complete_details = 0x7f0d002e;

    public static final int activity_profile = 0x7f0d002f;

    public static final int activity_saved_ad = 0x7f0d0030;

    public static final int activity_show_photo = 0x7f0d0031;

    public static final int activity_show_video = 0x7f0d0032;

    public static final int activity_splash = 0x7f0d0033;

    public static final int activity_wallet = 0x7f0d0034;

    public static final int activity_watch_time = 0x7f0d0035;

    public static final int activity_web_view = 0x7f0d0036;

    public static final int activity_withdraw_points = 0x7f0d0037;

    public static final int all_user_points_data_view = 0x7f0d0038;

    public static final int grid_view_application_list = 0x7f0d0054;

    public static final int image_slider_layout_item = 0x7f0d0055;

    public static final int leaderboard_data_view = 0x7f0d0058;

    public static final int make_request_dialog = 0x7f0d005e;

    public static final int referral_history_view = 0x7f0d009c;

    public static final int saved_add_show_view = 0x7f0d009d;

    public static final int self_upload_image_video_view = 0x7f0d00a1;

    public static final int transaction_history_view = 0x7f0d00a4;

    public static final int upload_add_show_view = 0x7f0d00b0;

    public static final int vertical_view_application_list = 0x7f0d00b1;

    public static final int week_days_view = 0x7f0d00b2;
  }

  public static final class menu {
    private menu() {}

    public static final int add_new_advetisement_menu = 0x7f0f0000;

    public static final int main_menu = 0x7f0f0001;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_app_logo = 0x7f100000;

    public static final int ic_app_logo_round = 0x7f100001;

    public static final int ic_launcher = 0x7f100002;

    public static final int ic_launcher_round = 0x7f100003;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f12001c;

    public static final int app_version = 0x7f12001d;

    public static final int request_received = 0x7f1200e8;

    public static final int type_here = 0x7f1200f0;
  }

  public static final class style {
    private style() {}

    public static final int Theme_RojKhoj = 0x7f130299;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;
  }
}
