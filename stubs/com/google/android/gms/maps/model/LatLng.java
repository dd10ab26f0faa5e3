package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK's LatLng (Google Play services is not on the class path): a point's
 * latitude and longitude in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
