package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the Baidu map SDK (a renderer that can't be had here): a plain placeholder that shows where the map is centred. */
public class MapView extends FrameLayout {
    private final BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xDC, 0xE8, 0xD4));
        TextView center = new TextView(context);
        center.setGravity(Gravity.CENTER);
        addView(center, new LayoutParams(-1, -1));
        TextView logo = new TextView(context);
        logo.setText("地图");
        addView(logo, new LayoutParams(-2, -2, Gravity.BOTTOM));
        map = new BaiduMap(center);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
