// Stand-in for the Baidu location SDK's BDLocation: one fix as LocationClient read it from the device.
package com.baidu.location;

public class BDLocation {
    /** Double.MIN_VALUE in both coordinates means "no fix", as the callers test. */
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    double altitude;
    float radius;
    float speed;
    String addrStr;
    String city;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Metres above sea level (0 when the fix has none). */
    public double getAltitude() {
        return altitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** Kilometres per hour. */
    public float getSpeed() {
        return speed;
    }

    /** Full address (null unless the option asked for one and the geocoder found it). */
    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
