package com.rich.library;

/** Replacement of the calendar module (not served by any registry): what the calendar reports on confirm. */
public interface ConfirmSelectDateCallback {
    void selectSingleDate(DayTimeEntity date);

    void selectMultDate(DayTimeEntity startDate, DayTimeEntity endDate);
}
