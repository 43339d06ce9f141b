/*
 * Holds an integer type code and a text value through plain getters and setters. Both fields are
 * initialized, so neither is null unless a setter stores null.
 */
package com.ch.htcxs.beans;

public class eventbusBean {
    int typeInt=0;
    String infoStr="";

    public int getTypeInt() {
        return typeInt;
    }

    public void setTypeInt(int typeInt) {
        this.typeInt = typeInt;
    }

    public String getInfoStr() {
        return infoStr;
    }

    public void setInfoStr(String infoStr) {
        this.infoStr = infoStr;
    }
}
