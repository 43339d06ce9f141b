/*
 * Wraps one access_token under data; both levels are null until set, and the field name must match
 * exactly for reflective mapping.
 */
package com.ch.htcxs.beans;

public class TokenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}
