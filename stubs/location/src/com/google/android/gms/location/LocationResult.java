// Stand-in for the Play services location library: its fused location client needs the Play services
// app on a device, which can't be had here. One delivered fix.
package com.google.android.gms.location;

import android.location.Location;

public class LocationResult {

    private final Location lastLocation;

    LocationResult(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
