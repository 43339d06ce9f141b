/*
 * Wraps a single DataBean holding four string values, stored and returned unchanged with no
 * validation.
 */
package com.ch.htcxs.beans.mybeans;

public class ApiUrlsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All four fields start as null and stay null unless their setters run. Names are snake_case;
     * a mapper that binds by field name relies on them matching the incoming keys exactly, so
     * renaming one would leave it null.
     */
    public static class DataBean {
        private String member_agreement;
        private String rental_rule;
        private String owner_h5;
        private String problem;

        public String getMember_agreement() {
            return member_agreement;
        }

        public void setMember_agreement(String member_agreement) {
            this.member_agreement = member_agreement;
        }

        public String getRental_rule() {
            return rental_rule;
        }

        public void setRental_rule(String rental_rule) {
            this.rental_rule = rental_rule;
        }

        public String getOwner_h5() {
            return owner_h5;
        }

        public void setOwner_h5(String owner_h5) {
            this.owner_h5 = owner_h5;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }
    }
}
