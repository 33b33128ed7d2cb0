/*
 * Holds one uploaded post as eight Strings (sId, sUserId, sPostedImageVideo, sPostTitle,
 * sPostDescription, sPostType, sPostActiveStatus and sVideoName), each with a getter and setter.
 * It has the same fields, constructor order and accessors as SelfUploadImageModel. Nothing in it
 * restricts sPostType, so the class itself does not mark a post as video.
 */
package com.dv.rojkhoj.model;

public class SelfUploadVideoModel {
    String sId,sUserId,sPostedImageVideo,sPostTitle,sPostDescription,sPostType,sPostActiveStatus;
    String sVideoName;

    /**
     * Each argument is stored without checks, so null or empty strings pass straight through.
     * Since every parameter is a String, callers must keep this order, with sVideoName last, or
     * values will be swapped silently.
     */
    public SelfUploadVideoModel(String sId, String sUserId, String sPostedImageVideo, String sPostTitle, String sPostDescription, String sPostType, String sPostActiveStatus, String sVideoName) {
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
