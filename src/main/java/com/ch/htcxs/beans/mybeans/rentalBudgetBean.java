/*
 * Wraps one DataBean holding two price strings, front_price and rental_price, stored and returned
 * unchanged.
 */
package com.ch.htcxs.beans.mybeans;

public class rentalBudgetBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both prices are text, and neither is derived from the other here. Any sum or comparison
     * requires the caller to parse them.
     */
    public static class DataBean {
        private String front_price;
        private String rental_price;

        public String getFront_price() {
            return front_price;
        }

        public void setFront_price(String front_price) {
            this.front_price = front_price;
        }

        public String getRental_price() {
            return rental_price;
        }

        public void setRental_price(String rental_price) {
            this.rental_price = rental_price;
        }
    }
}
