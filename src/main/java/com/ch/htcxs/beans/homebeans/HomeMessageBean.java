/*
 * Holds a DataBean with a list of items made of title, created_at and content strings, with no
 * logic beyond getters and setters.
 */
package com.ch.htcxs.beans.homebeans;

import java.util.List;

public class HomeMessageBean {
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

        public static class ItemsBean {
            private String title;
            /**
             * created_at is kept as text, and the class does no sorting. Showing entries newest
             * first therefore requires parsing it or relying on the order of the list as supplied.
             */
            private String created_at;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
