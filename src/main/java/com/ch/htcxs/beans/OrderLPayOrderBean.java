/*
 * Wrapper that exposes a single token under data; both data and token are null until set, so
 * callers check each one before use.
 */
package com.ch.htcxs.beans;

public class OrderLPayOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
