package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Baidu place suggestions (Baidu's server, not here): answers the typed keyword in the asked city, at the location that the setting htcxs.location gives. */
public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Instead of asking Baidu's server, this gives back the trimmed keyword as the only
     * suggestion, at the configured location, and gives none when the keyword is blank.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        BDLocation at = BDLocation.fromSetting();
        final List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        if (!option.keyword.trim().isEmpty()) {
            found.add(new SuggestionResult.SuggestionInfo(option.keyword.trim(), option.city, "",
                    new LatLng(at.getLatitude(), at.getLongitude())));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(found));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
