package com.zaaach.citypicker.db;

import java.util.List;

/** Replacement of the city-picker module: the cities the server gives (reply of cities_net). */
public class CitysBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;
        private List<ItemsBean> renter_hots;

        public List<ItemsBean> getItems() {
            return items;
        }

        public List<ItemsBean> getRenter_hots() {
            return renter_hots;
        }

        public static class ItemsBean {
            private String short_name = "";
            private String pinyin = "";

            public String getShort_name() {
                return short_name;
            }

            public String getPinyin() {
                return pinyin;
            }
        }
    }
}
