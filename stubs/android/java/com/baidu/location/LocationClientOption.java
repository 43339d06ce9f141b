package com.baidu.location;

/** Stand-in for the Baidu location SDK (a device): reports the location that the setting htcxs.location ("lat,lng") gives. */
public class LocationClientOption {
    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setScanSpan(int millis) {
    }
}
