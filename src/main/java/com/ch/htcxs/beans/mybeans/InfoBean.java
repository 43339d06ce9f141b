/*
 * Wraps one DataBean that pairs a nested InfosBean of profile fields with three standalone
 * strings: orders, drivers and deposit_reduction. Everything is stored and returned as given; no
 * field is parsed, counted or checked.
 */
package com.ch.htcxs.beans.mybeans;

public class InfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when profile data is absent, independent of the three string fields beside it.
         */
        private InfosBean infos;
        /**
         * orders and drivers are single strings, not lists; any number held in them must be parsed
         * by the caller.
         */
        private String orders;
        private String drivers;
        private String deposit_reduction;

        public InfosBean getInfos() {
            return infos;
        }

        public void setInfos(InfosBean infos) {
            this.infos = infos;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getDrivers() {
            return drivers;
        }

        public void setDrivers(String drivers) {
            this.drivers = drivers;
        }

        public String getDeposit_reduction() {
            return deposit_reduction;
        }

        public void setDeposit_reduction(String deposit_reduction) {
            this.deposit_reduction = deposit_reduction;
        }

        public static class InfosBean {
            private String nickname;
            private String cover;
            /**
             * sex and birthday are raw text, with no fixed set of values or date format enforced
             * here.
             */
            private String sex;
            private String birthday;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }
        }
    }
}
