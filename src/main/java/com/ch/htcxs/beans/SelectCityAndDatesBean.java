/*
 * Serializable holder of a city, an address, coordinates and start and end times. Every field is a
 * string that starts out empty, so the getters return empty text, not null, until a setter runs.
 */
package com.ch.htcxs.beans;

import java.io.Serializable;

//选择的城市、取车地址、经纬度和租车时间（yyyy-MM-dd HH:mm:ss）
public class SelectCityAndDatesBean implements Serializable {
    String mCityStr = "";
    String mAddressStr = "";
    /**
     * Coordinates are kept as text, so numeric use needs parsing plus a check for the empty
     * default.
     */
    String mLat = "";
    String mLng = "";
    /**
     * Dates are also text, so comparing two of them needs parsing with the pattern stated above.
     */
    String mStartDate = "";
    String mEndDate = "";

    public String getmCityStr() {
        return mCityStr;
    }

    public void setmCityStr(String mCityStr) {
        this.mCityStr = mCityStr;
    }

    public String getmAddressStr() {
        return mAddressStr;
    }

    public void setmAddressStr(String mAddressStr) {
        this.mAddressStr = mAddressStr;
    }

    public String getmLat() {
        return mLat;
    }

    public void setmLat(String mLat) {
        this.mLat = mLat;
    }

    public String getmLng() {
        return mLng;
    }

    public void setmLng(String mLng) {
        this.mLng = mLng;
    }

    public String getmStartDate() {
        return mStartDate;
    }

    public void setmStartDate(String mStartDate) {
        this.mStartDate = mStartDate;
    }

    public String getmEndDate() {
        return mEndDate;
    }

    public void setmEndDate(String mEndDate) {
        this.mEndDate = mEndDate;
    }
}
