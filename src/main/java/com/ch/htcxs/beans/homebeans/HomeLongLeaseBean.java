/*
 * Holds a DataBean carrying a count string and a list of item entries, each with a title, a
 * description, two prices, a cars value and two image strings. count is held apart from the list,
 * so nothing ties its text to items.size(). A reader wanting a number must parse it and may find
 * that it differs from the list length.
 */
package com.ch.htcxs.beans.homebeans;

import java.util.List;

public class HomeLongLeaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String count;
        private List<ItemsBean> items;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String title;
            private String description;
            /**
             * old_price and now_price are separate strings, and either may be null. Computing a
             * discount needs both parsed: for example, "300" and "240" give 300 - 240 = 60.
             */
            private String old_price;
            private String now_price;
            /**
             * cars is a single string, not a list of car objects.
             */
            private String cars;
            private String image;
            /**
             * image and small_image are independent, and setting one never fills in the other.
             */
            private String small_image;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getOld_price() {
                return old_price;
            }

            public void setOld_price(String old_price) {
                this.old_price = old_price;
            }

            public String getNow_price() {
                return now_price;
            }

            public void setNow_price(String now_price) {
                this.now_price = now_price;
            }

            public String getCars() {
                return cars;
            }

            public void setCars(String cars) {
                this.cars = cars;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getSmall_image() {
                return small_image;
            }

            public void setSmall_image(String small_image) {
                this.small_image = small_image;
            }
        }
    }
}
