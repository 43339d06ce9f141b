package com.baidu.mapapi.search.sug;

/** Stand-in for Baidu place suggestions (Baidu's server, not here): answers the typed keyword in the asked city, at the location that the setting htcxs.location gives. */
public class SuggestionSearchOption {
    String keyword = "";
    String city = "";

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
