package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK (a renderer that can't be had here): lets the map screen run. */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
