/*
 * Wraps one DataBean holding latest_version and path strings, stored exactly as given.
 */
package com.ch.htcxs.beans.mybeans;

public class VersionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A plain string, so comparing versions such as "1.10" and "1.9" needs parsing by the
         * caller, because string order would put "1.10" first.
         */
        private String latest_version;
        private String path;

        public String getLatest_version() {
            return latest_version;
        }

        public void setLatest_version(String latest_version) {
            this.latest_version = latest_version;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
