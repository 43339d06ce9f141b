package com.baidu.mapapi.map;

import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK: keeps the map's centre, location and markers, and names the centre on the placeholder. */
public class BaiduMap {
    private final TextView center;
    public LatLng target;
    public MyLocationData myLocation;
    public boolean myLocationEnabled;
    public int markers;

    BaiduMap(TextView center) {
        this.center = center;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        target = update.status.target;
        center.setText(String.format("%.5f, %.5f", target.latitude, target.longitude));
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void clear() {
        markers = 0;
    }

    public void addOverlay(OverlayOptions options) {
        markers++;
    }
}
