package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu location SDK (a device): reports the location that the setting htcxs.location ("lat,lng") gives. */
public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    /**
     * Sends one fix on a new thread and ignores the options, while Baidu's client keeps locating
     * at each scan span.
     */
    public void start() {
        started = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                BDLocation location = BDLocation.fromSetting();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    if (started) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        }).start();
    }

    public void stop() {
        started = false;
    }
}
