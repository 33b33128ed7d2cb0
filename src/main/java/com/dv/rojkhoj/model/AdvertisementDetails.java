/*
 * Holds one advertisement record as eleven String values, with a constructor that fills every
 * field and a getter and setter pair for each. Nothing is parsed, checked or derived. Values such
 * as sAddLat, sAddLog, sDistance and sVisitCount stay as the text handed in, so any numeric use
 * needs parsing by the caller. Instances can be changed through the setters and share no state
 * with each other.
 */
package com.dv.rojkhoj.model;

public class AdvertisementDetails {

    /**
     * These fields have package access, so other classes in com.dv.rojkhoj.model can read and
     * write them without going through the accessors.
     */
    String sAdId, sBanner , sTitle,sURL,sMerchantPage,sAddLat,sAddLog,sDistance,sShopStatus;
    String sVisitCount;
    String sGoogleLocation;

    /**
     * Every parameter is a String, so the compiler cannot catch arguments passed in the wrong
     * position. Callers must keep this order, which ends with sShopStatus, sVisitCount and
     * sGoogleLocation. A null argument is stored as given.
     */
    public AdvertisementDetails(String sAdId, String sBanner, String sTitle, String sURL, String sMerchantPage, String sAddLat, String sAddLog, String sDistance, String sShopStatus,String sVisitCount,String sGoogleLocation) {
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
}
