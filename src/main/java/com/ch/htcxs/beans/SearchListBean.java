/*
 * Holds data.items as a list of plain strings, stored as given with duplicates included; data or
 * items can be null.
 */
package com.ch.htcxs.beans;

import java.util.List;

public class SearchListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> items;

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }
    }
}
