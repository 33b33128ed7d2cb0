/*
 * Holds an app's name, logo and watch time as three changeable Strings set by the constructor.
 * sAppWatchTime is stored as text, so any arithmetic on it needs parsing by the caller.
 */
package com.dv.rojkhoj.model;

public class WatchTimeAppDetails {
    String sAppName;
    String sAppLogo;
    String sAppWatchTime;

    public WatchTimeAppDetails(String sAppName, String sAppLogo, String sAppWatchTime) {
        this.sAppName = sAppName;
        this.sAppLogo = sAppLogo;
        this.sAppWatchTime = sAppWatchTime;
    }

    public String getsAppName() {
        return sAppName;
    }

    public void setsAppName(String sAppName) {
        this.sAppName = sAppName;
    }

    public String getsAppLogo() {
        return sAppLogo;
    }

    public void setsAppLogo(String sAppLogo) {
        this.sAppLogo = sAppLogo;
    }

    public String getsAppWatchTime() {
        return sAppWatchTime;
    }

    public void setsAppWatchTime(String sAppWatchTime) {
        this.sAppWatchTime = sAppWatchTime;
    }
}
