package com.baidu.location;

/** Stand-in for the Baidu location SDK (a device): reports the location that the setting htcxs.location ("lat,lng") gives. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
