package com.dv.rojkhoj.model;

/**
 * Holds one business day with its opening and closing time.
 */
public class BusinessWeekDaysModel {
    String sDays;
    String sOpenTime;
    String sCloseTime;

    public BusinessWeekDaysModel(String sDays, String sOpenTime, String sCloseTime) {
        this.sDays = sDays;
        this.sOpenTime = sOpenTime;
        this.sCloseTime = sCloseTime;
    }

    public String getsDays() {
        return sDays;
    }

    public String getsOpenTime() {
        return sOpenTime;
    }

    public String getsCloseTime() {
        return sCloseTime;
    }
}
