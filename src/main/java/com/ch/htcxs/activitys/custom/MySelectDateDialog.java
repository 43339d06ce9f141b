/*
 * An activity whose onCreate only inflates the date-selection dialog layout; it declares three
 * MPickerView fields for year, month and day, plus matching current-value fields.
 */
package com.ch.htcxs.activitys.custom;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ch.htcxs.R;
import com.rich.library.gunlun.MPickerView;

public class MySelectDateDialog extends AppCompatActivity {

    private MPickerView mpvDialogYear;
    private MPickerView mpvDialogMonth;
    private MPickerView mpvDialogDay;

    private int mCurrentYear;

    private int mCurrentMonth;

    private int mCurrentDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_select_date_dialog);
    }
}
