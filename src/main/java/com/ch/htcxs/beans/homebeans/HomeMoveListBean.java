/*
 * Models a DataBean holding a list of entries. Each entry has seven strings and its own list of
 * FlagsBean objects, each of which wraps a single flag string. Reading one flag takes four steps:
 * getData(), getItems(), an entry's getFlags(), then getFlag(). Any list or object step along the
 * way may yield null.
 */
package com.ch.htcxs.beans.homebeans;

import java.util.List;

public class HomeMoveListBean {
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
         * Shares six field names with HomeAllInfosBean's SelfCarsBean and adds plat_no and flags.
         * The two are unrelated types, so no value passes between them without copying.
         */
        public static class ItemsBean {
            private String id;
            private String image;
            private String brand;
            private String model;
            private String year;
            /**
             * price stays text, so summing two entries such as "12.5" and "7.5" needs parsing to
             * reach 20.0.
             */
            private String price;
            private String plat_no;
            /**
             * flags wraps each string in an object rather than using List<String>, so a plain list
             * of texts has to be built by calling getFlag() on every element.
             */
            private List<FlagsBean> flags;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPlat_no() {
                return plat_no;
            }

            public void setPlat_no(String plat_no) {
                this.plat_no = plat_no;
            }

            public List<FlagsBean> getFlags() {
                return flags;
            }

            public void setFlags(List<FlagsBean> flags) {
                this.flags = flags;
            }

            public static class FlagsBean {
                private String flag;

                public String getFlag() {
                    return flag;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }
            }
        }
    }
}
