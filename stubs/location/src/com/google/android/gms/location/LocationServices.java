// Stand-in for the Play services location library: its fused location client needs the Play services
// app on a device, which can't be had here. Hands out the client.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
