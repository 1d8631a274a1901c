// Stand-in for the Baidu location SDK's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    int scanSpan;
    String coorType = "bd09ll";
    boolean onceLocation;
    boolean needAddress;
    boolean needDeviceDirect;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    /** Milliseconds between fixes while started; below 1000 means a single fix per start(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    /**
     * Only stored: the stub's fixes carry no heading, whereas the Baidu SDK adds the device's
     * direction when asked.
     */
    public void setNeedDeviceDirect(boolean need) {
        needDeviceDirect = need;
    }
}
