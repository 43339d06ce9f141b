/*
 * Holds a DataBean with three lists: plain sort strings, brand entries of an icon and a title, and
 * flag groups. Each flag group pairs a title with its own list of string values. The code only
 * stores and returns references, so any ordering or grouping meaning comes from whoever fills the
 * lists.
 */
package com.ch.htcxs.beans.homebeans;

import java.util.List;

public class HomeCarsConfigBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * sort is a list of raw strings, not objects, and duplicates and order are kept exactly as
         * supplied.
         */
        private List<String> sort;
        private List<BrandsBean> brands;
        private List<FlagsBean> flags;

        public List<String> getSort() {
            return sort;
        }

        public void setSort(List<String> sort) {
            this.sort = sort;
        }

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public void setBrands(List<BrandsBean> brands) {
            this.brands = brands;
        }

        public List<FlagsBean> getFlags() {
            return flags;
        }

        public void setFlags(List<FlagsBean> flags) {
            this.flags = flags;
        }

        public static class BrandsBean {
            private String icon;
            private String title;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class FlagsBean {
            private String title;
            /**
             * Each flag group owns a nested list, so the data has two levels: a FlagsBean list
             * whose entries each hold a List<String>. Either level can be null.
             */
            private List<String> value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getValue() {
                return value;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }
        }
    }
}
