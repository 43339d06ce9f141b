/*
 * Holds a single end_date string that is null until set; no parsing happens here.
 */
package com.ch.htcxs.beans.aliyunbeans;

public class sfz_back_Bean {
    private String end_date;

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
