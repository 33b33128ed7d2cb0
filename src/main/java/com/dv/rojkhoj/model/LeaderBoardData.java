package com.dv.rojkhoj.model;

/**
 * Holds one leaderboard row, with every value kept as a String.
 */
public class LeaderBoardData {
    String sTotalTime;
    String sUserId;
    String sName;
    String sPicture;
    String sRank;
    String sState;
    String sCity;
    String sPoints;

    public LeaderBoardData(String sTotalTime, String sUserId, String sName, String sPicture, String sRank, String sState, String sCity, String sPoints) {
        this.sTotalTime = sTotalTime;
        this.sUserId = sUserId;
        this.sName = sName;
        this.sPicture = sPicture;
        this.sRank = sRank;
        this.sState = sState;
        this.sCity = sCity;
        this.sPoints = sPoints;
    }

    public String getsTotalTime() {
        return sTotalTime;
    }

    public String getsUserId() {
        return sUserId;
    }

    public String getsName() {
        return sName;
    }

    public String getsPicture() {
        return sPicture;
    }

    public String getsRank() {
        return sRank;
    }

    public String getsState() {
        return sState;
    }

    public String getsCity() {
        return sCity;
    }

    public String getsPoints() {
        return sPoints;
    }
}
