/*
 * Wraps a DataBean whose only content is a list of items, each pairing a date string with a type
 * string.
 */
package com.ch.htcxs.beans.homebeans;

import java.util.List;

public class HomeDateBean {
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
            /**
             * Both fields are strings with no parsing or validation. The list may hold several
             * items with the same date, since nothing here checks for duplicates.
             */
            private String date;
            private String type;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
