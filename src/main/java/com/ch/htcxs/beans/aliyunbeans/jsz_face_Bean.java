/*
 * Carries five independent string fields, each with a getter and setter, and nothing validates or
 * links them.
 */
package com.ch.htcxs.beans.aliyunbeans;

public class jsz_face_Bean {
    private String name;
    private String num;
    private String vehicle_type;
    /**
     * start_date and end_date are raw strings, so any date parsing or ordering check falls to the
     * caller. Both stay null until their setters run.
     */
    private String start_date;
    private String end_date;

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

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
