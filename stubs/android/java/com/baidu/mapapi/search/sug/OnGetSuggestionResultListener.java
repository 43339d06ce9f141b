package com.baidu.mapapi.search.sug;

/** Stand-in for Baidu place suggestions (Baidu's server, not here): answers the typed keyword in the asked city, at the location that the setting htcxs.location gives. */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
