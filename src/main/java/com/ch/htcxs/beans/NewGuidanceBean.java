/*
 * Nested model of data.items, where each item is a url with a title. Nothing has a default, so
 * data, items and each field can be null, and reading one title needs a check at every level.
 */
package com.ch.htcxs.beans;

import java.util.List;

public class NewGuidanceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One entry; url and title are independent, and either can be missing.
         */
        public static class ItemsBean {
            private String url;
            private String title;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
