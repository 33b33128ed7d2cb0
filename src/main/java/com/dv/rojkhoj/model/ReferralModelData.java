/*
 * Holds four String values for one joiner (sJoinerId, sJoinerName, sJoinerPoints and sJoinDate),
 * all set by the constructor.
 */
package com.dv.rojkhoj.model;

public class ReferralModelData {
    String sJoinerId;
    String sJoinerName;
    String sJoinerPoints;
    String sJoinDate;


    public ReferralModelData(String sJoinerId, String sJoinerName, String sJoinerPoints, String sJoinDate) {
        this.sJoinerId = sJoinerId;
        this.sJoinerName = sJoinerName;
        this.sJoinerPoints = sJoinerPoints;
        this.sJoinDate = sJoinDate;
    }

    public String getsJoinerId() {
        return sJoinerId;
    }

    public void setsJoinerId(String sJoinerId) {
        this.sJoinerId = sJoinerId;
    }

    public String getsJoinerName() {
        return sJoinerName;
    }

    public void setsJoinerName(String sJoinerName) {
        this.sJoinerName = sJoinerName;
    }

    public String getsJoinerPoints() {
        return sJoinerPoints;
    }

    public void setsJoinerPoints(String sJoinerPoints) {
        this.sJoinerPoints = sJoinerPoints;
    }

    /**
     * Unlike the other three fields, sJoinDate has a getter but no setter, so through the
     * accessors it can only be set in the constructor. Nothing here parses it as a date.
     */
    public String getsJoinDate() {
        return sJoinDate;
    }
}
