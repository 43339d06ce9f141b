/*
 * Plain holder of a driver's name, phone and id_card; only name has a setter, so the other two
 * stay null unless filled by reflection.
 */
package com.ch.htcxs.beans;

public class DriverInfoBean {
    private String name;
    private String phone;
    private String id_card;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getId_card() {
        return id_card;
    }
}
