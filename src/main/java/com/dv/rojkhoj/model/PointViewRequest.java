/*
 * Holds one record that pairs a sender and a receiver, as eight String fields: sId, the sender's
 * id, name and image, the receiver's id and name, sPoints and sStatus. The constructor copies each
 * argument into its field in that order, and every field has a getter and setter. No value is
 * validated or converted, so sPoints stays text.
 */
package com.dv.rojkhoj.model;

public class PointViewRequest {
    String sId;
    String sSendUserId;
    String sSendUserName;
    String sReceiveUserId;
    String sReceiveName;
    String sSendUserImage;
    String sPoints;
    String sStatus;

    /**
     * All eight parameters are Strings, so swapped arguments compile without error. Sender fields
     * come before receiver fields, but sSendUserImage follows sReceiveName rather than sitting
     * with the other sender values.
     */
    public PointViewRequest(String sId, String sSendUserId, String sSendUserName, String sReceiveUserId, String sReceiveName, String sSendUserImage, String sPoints, String sStatus) {
        this.sId = sId;
        this.sSendUserId = sSendUserId;
        this.sSendUserName = sSendUserName;
        this.sReceiveUserId = sReceiveUserId;
        this.sReceiveName = sReceiveName;
        this.sSendUserImage = sSendUserImage;
        this.sPoints = sPoints;
        this.sStatus = sStatus;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getsSendUserId() {
        return sSendUserId;
    }

    public void setsSendUserId(String sSendUserId) {
        this.sSendUserId = sSendUserId;
    }

    public String getsSendUserName() {
        return sSendUserName;
    }

    public void setsSendUserName(String sSendUserName) {
        this.sSendUserName = sSendUserName;
    }

    public String getsReceiveUserId() {
        return sReceiveUserId;
    }

    public void setsReceiveUserId(String sReceiveUserId) {
        this.sReceiveUserId = sReceiveUserId;
    }

    public String getsReceiveName() {
        return sReceiveName;
    }

    public void setsReceiveName(String sReceiveName) {
        this.sReceiveName = sReceiveName;
    }

    public String getsSendUserImage() {
        return sSendUserImage;
    }

    public void setsSendUserImage(String sSendUserImage) {
        this.sSendUserImage = sSendUserImage;
    }

    public String getsPoints() {
        return sPoints;
    }

    public void setsPoints(String sPoints) {
        this.sPoints = sPoints;
    }

    public String getsStatus() {
        return sStatus;
    }

    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }
}
