/*
 * Holds one advertisement record with the same eleven String fields as AdvertisementDetails plus
 * sCalculateDistance, each with a getter and setter. The two classes share no supertype, so code
 * that handles both must copy the fields across one by one. All values are kept as the text given,
 * and none is computed here; sCalculateDistance is only stored.
 */
package com.dv.rojkhoj.model;

public class SavedAdvertisementDetails {

    /**
     * These fields are package-visible, so code in the same package can bypass the setters.
     */
    String sAdId, sBanner , sTitle,sURL,sMerchantPage,sAddLat,sAddLog,sDistance,sShopStatus;
    String sVisitCount;
    String sGoogleLocation;
    /**
     * Kept beside sDistance as a separate value. The class never relates or compares the two.
     */
    String sCalculateDistance;

    /**
     * The first eleven parameters follow the constructor order of AdvertisementDetails, and
     * sCalculateDistance is added last, so an AdvertisementDetails field list maps across with one
     * extra argument. All parameters are Strings, so a misordered argument still compiles. Null
     * values are stored unchanged.
     */
    public SavedAdvertisementDetails(String sAdId, String sBanner, String sTitle, String sURL, String sMerchantPage, String sAddLat, String sAddLog, String sDistance, String sShopStatus, String sVisitCount, String sGoogleLocation, String sCalculateDistance) {
        this.sAdId = sAdId;
        this.sBanner = sBanner;
        this.sTitle = sTitle;
        this.sURL = sURL;
        this.sMerchantPage = sMerchantPage;
        this.sAddLat = sAddLat;
        this.sAddLog = sAddLog;
        this.sDistance = sDistance;
        this.sShopStatus = sShopStatus;
        this.sVisitCount = sVisitCount;
        this.sGoogleLocation = sGoogleLocation;
        this.sCalculateDistance = sCalculateDistance;
    }

    public String getsShopStatus() {
        return sShopStatus;
    }

    public void setsShopStatus(String sShopStatus) {
        this.sShopStatus = sShopStatus;
    }

    public String getsAdId() {
        return sAdId;
    }

    public void setsAdId(String sAdId) {
        this.sAdId = sAdId;
    }

    public String getsURL() {
        return sURL;
    }

    public void setsURL(String sURL) {
        this.sURL = sURL;
    }

    public String getsMerchantPage() {
        return sMerchantPage;
    }

    public void setsMerchantPage(String sMerchantPage) {
        this.sMerchantPage = sMerchantPage;
    }

    public String getsBanner() {
        return sBanner;
    }

    public void setsBanner(String sBanner) {
        this.sBanner = sBanner;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsAddLat() {
        return sAddLat;
    }

    public void setsAddLat(String sAddLat) {
        this.sAddLat = sAddLat;
    }

    public String getsAddLog() {
        return sAddLog;
    }

    public void setsAddLog(String sAddLog) {
        this.sAddLog = sAddLog;
    }

    public String getsDistance() {
        return sDistance;
    }

    public void setsDistance(String sDistance) {
        this.sDistance = sDistance;
    }

    public String getsVisitCount() {
        return sVisitCount;
    }

    public void setsVisitCount(String sVisitCount) {
        this.sVisitCount = sVisitCount;
    }

    public String getsGoogleLocation() {
        return sGoogleLocation;
    }

    public void setsGoogleLocation(String sGoogleLocation) {
        this.sGoogleLocation = sGoogleLocation;
    }

    public String getsCalculateDistance() {
        return sCalculateDistance;
    }

    /**
     * Lets a caller replace the stored sCalculateDistance after construction. No recalculation or
     * format check is done.
     */
    public void setsCalculateDistance(String sCalculateDistance) {
        this.sCalculateDistance = sCalculateDistance;
    }
}
