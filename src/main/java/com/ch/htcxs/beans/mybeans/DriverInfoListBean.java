/*
 * Holds a list of driver entries under data.items, each with id, name, phone and id_card as plain
 * strings. Nothing is validated or copied: the list and every field are null until set, and the
 * getters return the stored references.
 */
package com.ch.htcxs.beans.mybeans;

import java.util.List;

public class DriverInfoListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Same list reference the caller passed to setItems. An empty list and a null list are
         * different states, and a caller must handle each separately.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String id;
            private String name;
            private String phone;
            private String id_card;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getId_card() {
                return id_card;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }
        }
    }
}
