/*
 * Wraps one DataBean carrying two identifiers, order_id and should_pay_id, as strings. Both are
 * null until set, and nothing links or checks one against the other.
 */
package com.ch.htcxs.beans.mybeans;

public class OrderSubmitBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String order_id;
        private String should_pay_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getShould_pay_id() {
            return should_pay_id;
        }

        public void setShould_pay_id(String should_pay_id) {
            this.should_pay_id = should_pay_id;
        }
    }
}
