/*
 * Holds one string field, archive_no, read and written through a plain getter and setter.
 */
package com.ch.htcxs.beans.aliyunbeans;

public class jsz_back_Bean {
    private String archive_no;

    public String getArchive_no() {
        return archive_no;
    }

    public void setArchive_no(String archive_no) {
        this.archive_no = archive_no;
    }
}
