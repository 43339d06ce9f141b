/*
 * Holds two unrelated strings, name and num, each with a plain getter and setter and no checks on
 * the values.
 */
package com.ch.htcxs.beans.aliyunbeans;

public class sfz_face_Bean {
    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
