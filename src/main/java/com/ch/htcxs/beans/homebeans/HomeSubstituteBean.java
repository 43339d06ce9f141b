/*
 * Holds a DataBean with a count string and a list of entries, each made of five strings: title,
 * price, seats, cars and image. Getters and setters only pass references through, so every value
 * stays null until set.
 */
package com.ch.htcxs.beans.homebeans;

import java.util.List;

public class HomeSubstituteBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * count is not derived from items; it holds whatever text was set, which can disagree with
         * items.size().
         */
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
            private String price;
            /**
             * seats is a string, so filtering by capacity needs parsing. For example,
             * Integer.parseInt("7") gives 7, while null or non-numeric text throws
             * NumberFormatException.
             */
            private String seats;
            private String cars;
            private String image;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSeats() {
                return seats;
            }

            public void setSeats(String seats) {
                this.seats = seats;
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
        }
    }
}
