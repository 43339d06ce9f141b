/*
 * Models a two-level structure: the outer object holds a DataBean, and the DataBean holds a list
 * of ParamsBean entries of four strings each. Reading a value means walking getData(), then
 * getParams(), then an entry. Either of the first two calls can return null if it was never set.
 */
package com.ch.htcxs.beans.homebeans;

import java.util.List;

public class CarParamsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ParamsBean> params;

        public List<ParamsBean> getParams() {
            return params;
        }

        /**
         * Stores the list reference itself, so changes the caller later makes to that list show
         * through getParams().
         */
        public void setParams(List<ParamsBean> params) {
            this.params = params;
        }

        public static class ParamsBean {
            /**
             * type is a free-form string, and nothing here restricts it to known values.
             */
            private String type;
            private String title;
            private String value;
            private String icon;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
