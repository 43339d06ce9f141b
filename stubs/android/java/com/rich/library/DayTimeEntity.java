package com.rich.library;

/** Replacement of the calendar module (not served by any registry): a picked day (month from 0). */
public class DayTimeEntity {
    public int year;
    public int month;
    public int day;
    public int monthPosition;
    public int dayPosition;

    public DayTimeEntity(int year, int month, int day, int monthPosition, int dayPosition) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.monthPosition = monthPosition;
        this.dayPosition = dayPosition;
    }
}
