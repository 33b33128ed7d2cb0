/*
 * Holds one uploaded post as eight String fields: sId, sUserId, sPostedImageVideo, sPostTitle,
 * sPostDescription, sPostType, sPostActiveStatus and sVideoName. The constructor stores each
 * argument in that order, and every field has a getter and setter. Nothing here ties the value of
 * sPostType to whether sPostedImageVideo or sVideoName is filled.
 */
package com.dv.rojkhoj.model;

public class SelfUploadImageModel {
    String sId,sUserId,sPostedImageVideo,sPostTitle,sPostDescription,sPostType,sPostActiveStatus;
    String sVideoName;

    /**
     * The fields and parameter order match SelfUploadVideoModel exactly, but the two types are
     * unrelated, so an instance of one cannot be used where the other is expected. All parameters
     * are Strings, so a wrong order still compiles, and a null is stored as given.
     */
    public SelfUploadImageModel(String sId, String sUserId, String sPostedImageVideo, String sPostTitle, String sPostDescription, String sPostType, String sPostActiveStatus,String sVideoName) {
        this.sId = sId;
        this.sUserId = sUserId;
        this.sPostedImageVideo = sPostedImageVideo;
        this.sPostTitle = sPostTitle;
        this.sPostDescription = sPostDescription;
        this.sPostType = sPostType;
        this.sPostActiveStatus = sPostActiveStatus;
        this.sVideoName = sVideoName;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getsUserId() {
        return sUserId;
    }

    public void setsUserId(String sUserId) {
        this.sUserId = sUserId;
    }

    public String getsPostedImageVideo() {
        return sPostedImageVideo;
    }

    public void setsPostedImageVideo(String sPostedImageVideo) {
        this.sPostedImageVideo = sPostedImageVideo;
    }

    public String getsPostTitle() {
        return sPostTitle;
    }

    public void setsPostTitle(String sPostTitle) {
        this.sPostTitle = sPostTitle;
    }

    public String getsPostDescription() {
        return sPostDescription;
    }

    public void setsPostDescription(String sPostDescription) {
        this.sPostDescription = sPostDescription;
    }

    public String getsPostType() {
        return sPostType;
    }

    public void setsPostType(String sPostType) {
        this.sPostType = sPostType;
    }

    public String getsPostActiveStatus() {
        return sPostActiveStatus;
    }

    public void setsPostActiveStatus(String sPostActiveStatus) {
        this.sPostActiveStatus = sPostActiveStatus;
    }

    public String getsVideoName() {
        return sVideoName;
    }

    public void setsVideoName(String sVideoName) {
        this.sVideoName = sVideoName;
    }
}
