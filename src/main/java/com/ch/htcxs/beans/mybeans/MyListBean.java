/*
 * Holds a list of order entries under data.items. Each ItemsBean carries an order id, a status
 * text, a driver name, a car brand and model, a price and a start/end time, all as strings. The
 * classes store and return values unchanged, so formatting, sorting or arithmetic on price and
 * times is left to the caller.
 */
package com.ch.htcxs.beans.mybeans;

import java.util.List;

public class MyListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored by reference and null until set; the list order is whatever order the setter
         * received.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String order_id;
            /**
             * status_text is the only status field here; this class holds no code for it to be
             * derived from.
             */
            private String status_text;
            private String driver_name;
            private String car_brand;
            private String car_model;
            /**
             * price is a String, so for example "12.50" stays text until a caller parses it. No
             * currency or rounding rule is applied.
             */
            private String price;
            private String start_time;
            private String end_time;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getStatus_text() {
                return status_text;
            }

            public void setStatus_text(String status_text) {
                this.status_text = status_text;
            }

            public String getDriver_name() {
                return driver_name;
            }

            public void setDriver_name(String driver_name) {
                this.driver_name = driver_name;
            }

            public String getCar_brand() {
                return car_brand;
            }

            public void setCar_brand(String car_brand) {
                this.car_brand = car_brand;
            }

            public String getCar_model() {
                return car_model;
            }

            public void setCar_model(String car_model) {
                this.car_model = car_model;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
