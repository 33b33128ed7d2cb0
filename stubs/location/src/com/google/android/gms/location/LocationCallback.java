// Stand-in for the Play services location library: its fused location client needs the Play services
// app on a device, which can't be had here. Receives location updates.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
