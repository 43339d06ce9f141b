package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK (a renderer that can't be had here): lets the map screen run. */
public class MyLocationConfiguration {
    public enum LocationMode {NORMAL, FOLLOWING, COMPASS}

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker, int accuracyFill, int accuracyStroke) {
    }
}
