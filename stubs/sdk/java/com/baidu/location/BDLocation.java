/*
 * Stand-in for the Baidu location SDK (not served by any registry): only the members the app calls.
 * A location fix: d() is its latitude, e() its longitude.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double d() {
        return latitude;
    }

    public double e() {
        return longitude;
    }
}
