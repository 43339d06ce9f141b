/*
 * Groups seven string fields with one getter and setter apiece. The class keeps whatever strings
 * it is given, without trimming, checking or converting them.
 */
package com.ch.htcxs.beans.aliyunbeans;

public class xsz_face_Bean {
    private String plate_num;
    private String owner;
    private String model;
    /**
     * vin and engine_num are stored as given, with no length or character rule enforced.
     */
    private String vin;
    private String engine_num;
    /**
     * register_date and issue_date are plain strings rather than date types, so comparing or
     * formatting them needs the caller to parse them first.
     */
    private String register_date;
    private String issue_date;

    public String getPlate_num() {
        return plate_num;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngine_num() {
        return engine_num;
    }

    public void setEngine_num(String engine_num) {
        this.engine_num = engine_num;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }
}
