/*
 * Builds a dialog with an optional title, a close icon, a scrolling message, up to two buttons,
 * and five wheel pickers for year, month, day, hour and minute. The pickers keep the chosen values
 * in fields. The constructor fixes the width at 70% of the screen and inflates the layout, and
 * initView fills every wheel from the current date and time; onCreate later installs that view at
 * the fixed width. The static create methods build the dialog and then apply the title, message
 * and buttons, hiding any part whose text is null or empty. Each wheel change arrives in onSelect,
 * which updates the fields and rebuilds the day wheel when the year or month changes.
 */
package com.ch.htcxs.customs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.rich.library.gunlun.MPickerView2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The dialog is the select listener for all of its own wheels, so every wheel change goes through
 * onSelect.
 */
public class PopupDateDialog extends AlertDialog implements MPickerView2.OnSelectListener {
    private static final String TAG = "PopupDialog";
    private static final int SPACE = 5;

    /**
     * Kept for resource lookups later, in setCancel.
     */
    private Context context;
    private View view;
    private boolean isTwelveHour = true;

    private TextView title;
    private ImageView close;
    private TextView confirm;
    private TextView cancel;
    private TextView msg;
    private LinearLayout bottomLl;
    private RelativeLayout topRl;
    /**
     * Looked up once in initView and fed string lists of zero-padded numbers.
     */
    private MPickerView2 mpvDialogDay, mpvDialogYear, mpvDialogMonth, mpvDialogHour, mpvDialogMinute;
    /**
     * The current selection: month and day are 1-based, hour runs 0..23, and minute starts at 60
     * until onSelect maps it to 0.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;
    private int mCurrentHour;
    private int mCurrentMinute;
    private View verticalLine;
    /**
     * Dialog content width in pixels, computed once in the constructor and applied in onCreate.
     */
    private int width;

    /**
     * @param context
     * @param cancelable 是否可点返回键取消
     * @param canceledOnTouchOutside 点击框外是否关闭dialog
     */
    protected PopupDateDialog(Context context,boolean cancelable,boolean canceledOnTouchOutside) {
        super(context, R.style.Dialog_Common);

        this.context = context;
        // Width is 70% of the screen width, truncated, e.g. 1080 px gives 756. If the screen size
        // lookup fails, the size is 0 and so is this width.
        width = (int) (getScreenWidth(this.context) * 0.7);
        this.setCancelable(cancelable);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The view is inflated here rather than in onCreate, so the setters that create calls can
        // reach its children before the dialog is ever shown.
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_date_popup, null);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the view built in the constructor at the computed width, with its height
        // following its content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        setContentView(view, params);
    }

	/* ===============================公用接口 ================================== */

    /**
     * method for set dialog title
     *
     * @param dialogTitle title string
     * @param isShowClose whether to show the close icon
     */
    public void setDialogTitle(CharSequence dialogTitle, boolean isShowClose) {
        // A null or empty title hides the title view. The close icon is only made visible here,
        // never hidden, so when isShowClose is false the icon keeps whatever visibility the layout
        // gives it.
        if (dialogTitle != null && !"".equals(dialogTitle)) {
            if (title != null) {
                title.setText(dialogTitle);
            }
        } else {
            if (title != null) {
                title.setVisibility(View.GONE);
            }
        }
        if (isShowClose) {
            if (close != null) {
                close.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @param gravity for msg
     */
    public void setGravity(int gravity) {
        // Needs the message view found in initView; the gravity applies to the message text only.
        msg.setGravity(gravity);
    }

    /**
     * method for set dialog message
     *
     * @param dialogMessage message string
     */
    public void setDialogMessage(CharSequence dialogMessage) {
        // Null or empty text hides the message view entirely instead of leaving a blank area.
        if (dialogMessage != null && !"".equals(dialogMessage)) {
            if (msg != null) {
                msg.setText(dialogMessage);
            }
        } else {
            if (msg != null) {
                msg.setVisibility(View.GONE);
            }
        }

    }

    /**
     * method for set dialog button
     *
     * @param whichButton BUTTON_POSITIVE or BUTTON_NEGATIVE
     * @param buttonName  button string
     * @param listener    click listener
     */
    protected void setDialogButton(int whichButton, CharSequence buttonName, final View.OnClickListener listener) {
        // A non-empty name sets the button text and a click handler that first runs the caller's
        // listener, if there is one, and then dismisses the dialog. An empty or null name hides
        // that button instead. Any other whichButton value only logs an error.
        if (buttonName != null && !"".equals(buttonName)) {
            switch (whichButton) {
                case BUTTON_POSITIVE:
                    if (confirm != null) {
                        confirm.setText(buttonName);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onClick(v);
                                }
                                PopupDateDialog.this.dismiss();
                            }
                        });
                    }
                    break;
                case BUTTON_NEGATIVE:
                    if (cancel != null) {
                        cancel.setText(buttonName);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onClick(v);
                                }
                                PopupDateDialog.this.dismiss();
                            }
                        });
                    }
                    break;
                default:
                    Log.e(TAG, "Button can not be found. whichButton=" + whichButton);
                    break;
            }
        } else {
            switch (whichButton) {
                case BUTTON_POSITIVE:
                    if (confirm != null) {
                        confirm.setVisibility(View.GONE);
                    }
                    break;
                case BUTTON_NEGATIVE:
                    if (cancel != null) cancel.setVisibility(View.GONE);
                    break;
                default:
                    Log.e(TAG, "Button can not be found. whichButton=" + whichButton);
                    break;
            }
        }
    }

    /**
     * With both names non-empty, two buttons are shown. With exactly one, the confirm view and
     * divider are hidden and that single button is drawn on the cancel view with its own text and
     * listener. For example, ("OK", l, null, null) shows "OK" on the cancel view and calls l when
     * tapped. With neither name, the whole bottom bar is hidden.
     */
    public void setDialogButton(String positiveName, final View.OnClickListener positiveListener, String negativeName,
                                final View.OnClickListener negativeListener) {

        if (positiveName != null && !"".equals(positiveName) || (negativeName != null && !"".equals(negativeName))) {

            if (positiveName != null && !"".equals(positiveName) && negativeName != null && !"".equals(negativeName)) {
                setDialogButton(BUTTON_POSITIVE, positiveName, positiveListener);
                setDialogButton(BUTTON_NEGATIVE, negativeName, negativeListener);
            } else {
                // The divider only separates two buttons, so it is hidden together with the
                // confirm view.
                verticalLine.setVisibility(View.GONE);
                setDialogButton(BUTTON_POSITIVE, null, null);
                if (positiveName != null && !"".equals(positiveName)) {
                    setDialogButton(BUTTON_NEGATIVE, positiveName, positiveListener);
                } else {
                    setDialogButton(BUTTON_NEGATIVE, negativeName, negativeListener);
                }
            }
        } else {
            if (bottomLl != null) {
                bottomLl.setVisibility(View.GONE);
            }
        }
    }

	/* ===============================私有函数================================== */

    /**
     * method for init view
     */
    private void initView() {
        title = (TextView) view.findViewById(R.id.common_dialog_title_tv);
        close = (ImageView) view.findViewById(R.id.common_dialog_close_iv);
        msg = (TextView) view.findViewById(R.id.common_dialog_message_tv);
        // Lets a message longer than its view scroll inside it.
        msg.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirm = (TextView) view.findViewById(R.id.common_dialog_confirm_tv);
        cancel = (TextView) view.findViewById(R.id.common_dialog_cancel_tv);
        bottomLl = (LinearLayout) view.findViewById(R.id.common_dialog_bottom_ll);
        topRl = (RelativeLayout) view.findViewById(R.id.common_dialog_top_rl);
        verticalLine = view.findViewById(R.id.common_dialog_vertical_line);
        if (close != null) {
            // The close icon only dismisses the dialog; no button listener runs.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupDateDialog.this.dismiss();
                }
            });
        }


        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        ArrayList<String> hourList = new ArrayList<>();
        ArrayList<String> minuteList = new ArrayList<>();

        mpvDialogDay = (MPickerView2) view.findViewById(R.id.mpvDialogDay);
        mpvDialogYear = (MPickerView2) view.findViewById(R.id.mpvDialogYear);
        mpvDialogMonth = (MPickerView2) view.findViewById(R.id.mpvDialogMonth);
        mpvDialogHour = (MPickerView2) view.findViewById(R.id.mpvDialogHour);
        mpvDialogMinute = (MPickerView2) view.findViewById(R.id.mpvDialogMinute);

        // All five wheels report to this dialog's onSelect, which tells them apart by view id.
        mpvDialogYear.setOnSelectListener(this);
        mpvDialogMonth.setOnSelectListener(this);
        mpvDialogDay.setOnSelectListener(this);
        mpvDialogHour.setOnSelectListener(this);
        mpvDialogMinute.setOnSelectListener(this);

        mpvDialogHour.setText("");
        mpvDialogMinute.setText("");
        Calendar calendar = Calendar.getInstance();
        int thisyear = calendar.get(Calendar.YEAR);
        // Fills eleven years, from five before the current year to five after it.
        for (int i = thisyear - 5; i <= thisyear + 5; i++) {
            yearList.add(String.valueOf(i));
        }
        mpvDialogYear.setData(yearList);
        mCurrentYear = calendar.get(Calendar.YEAR);

        // Fills months as "01".."12"; onSelect parses them back with Integer.valueOf, so "03"
        // becomes 3.
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                monthList.add("0" + i);
            } else {
                monthList.add(String.valueOf(i));
            }
        }
        mpvDialogMonth.setData(monthList);
        // Calendar months are 0-based, so 1 is added to store 1..12.
        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
        mpvDialogMonth.setDefaultValue(String.valueOf(mCurrentMonth));

        // Set before updateDay, which clamps it to the length of the current month.
        mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);
        updateDay(mCurrentYear, mCurrentMonth);

        mCurrentHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Builds hours as "01".."23" followed by "00", so midnight sits last on the wheel.
        addTimeData(hourList, 25, 24);
        mpvDialogHour.setData(hourList);
        mpvDialogHour.setDefaultValue(String.valueOf(mCurrentHour));

        addTimeData(minuteList, 61, 60);
        mpvDialogMinute.setData(minuteList);
        // Starting at 60 makes the default shown 60 % 60 = 0. Any later onSelect turns a stored 60
        // into 0 before using it.
        mCurrentMinute = 60;
        mpvDialogMinute.setDefaultValue(String.valueOf(mCurrentMinute % 60));
    }

    /**
     * Returns the number of days in the 1-based month of the given year. For example, month 2 of a
     * leap year gives 29 and month 4 gives 30.
     */
    private int getDayByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        // start from the first day so a long current day does not spill into the next month
        a.set(Calendar.DAY_OF_MONTH, 1);
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        return a.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Rebuilds the day wheel for a year and month and keeps the selected day within it, so it must
     * run after any change to either value.
     */
    private void updateDay(int year, int month) {
        ArrayList<String> dayList = new ArrayList<>();
        // The end is one past the month's length, so the list stops at the last day, e.g. 31 + 1
        // gives "01".."31".
        addTimeData(dayList, getDayByYearMonth(year, month) + 1, 32);
        mpvDialogDay.setData(dayList);
        // A day past the new month's end (31 in a 30-day month) becomes its last day.
        mCurrentDay = Math.min(mCurrentDay, getDayByYearMonth(year, month));
        mpvDialogDay.setDefaultValue(String.valueOf(mCurrentDay));
    }

    /**
     * Adds i for 1 <= i < end, zero-padded below 10, with i == replace written as "00". Hours (25,
     * 24) give "01".."23", "00". Minutes (61, 60) give "01".."59", "00". Days use 32, which never
     * occurs, so a 30-day month gives "01".."30".
     */
    private void addTimeData(List<String> list, int end, int replace) {
        for (int i = 1; i < end; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                if (i == replace) {
                    list.add("00");
                } else {
                    list.add(String.valueOf(i));
                }
            }
        }
    }

    /* ==============================静态接口－－显示dialog接口==================================== */

    /**
     *
     * @param confirmValue 确定键文案
     * @param confirmListener 确定键点击事件
     * @param cancelValue 取消键文案
     * @param cancelListener 取消键点击事件
     * @param cancelable 是否能back键取消
     * @param canceledOnTouchOutside 点击框外是否关闭dialog
     * @param isShowClose 是否显示title右侧关闭按钮
     */
    public static PopupDateDialog create(Context context, String title, String msg, String confirmValue,
                                         View.OnClickListener confirmListener, String cancelValue, View.OnClickListener cancelListener,boolean cancelable,
                                         boolean canceledOnTouchOutside, boolean isShowClose) {

        // Builds the dialog, then applies the texts; each setter hides its part when given null or
        // empty text.
        PopupDateDialog dialog = new PopupDateDialog(context,cancelable,canceledOnTouchOutside);
        dialog.setDialogTitle(title, isShowClose);
        dialog.setDialogMessage(msg);
        dialog.setDialogButton(confirmValue, confirmListener, cancelValue, cancelListener);
        return dialog;
    }

    /**
     *
     * @param confirmId 确定键文案
     * @param confirmListener 确定键点击事件
     * @param cancelId 取消键文案
     * @param cancelListener 取消键点击事件
     * @param cancelable 是否能back键取消
     * @param canceledOnTouchOutside 点击框外是否关闭dialog
     * @param isShowClose 是否显示title右侧关闭按钮
     */
    public static PopupDateDialog create(Context context, int titleId, int msgId, int confirmId, View.OnClickListener confirmListener,
                                         int cancelId, View.OnClickListener cancelListener,boolean cancelable,
                                         boolean canceledOnTouchOutside, boolean isShowClose) {
        // Same as the overload below, but with no dismiss listener.
        return create(context, titleId, msgId, confirmId, confirmListener, cancelId, cancelListener, cancelable, canceledOnTouchOutside, isShowClose, null);
    }

    /**
     * @param confirmId 确定键文案
     * @param confirmListener 确定键点击事件
     * @param cancelId 取消键文案
     * @param cancelListener 取消键点击事件
     * @param cancelable 是否能back键取消
     * @param canceledOnTouchOutside 点击框外是否关闭dialog
     * @param isShowClose 是否显示title右侧关闭按钮
     * @param dismissListener  dialog dismiss时的监听器
     */
    public static PopupDateDialog create(Context context, int titleId, int msgId, int confirmId, View.OnClickListener confirmListener,
                                         int cancelId, View.OnClickListener cancelListener,boolean cancelable,
                                         boolean canceledOnTouchOutside, boolean isShowClose, DialogInterface.OnDismissListener dismissListener) {
        PopupDateDialog dialog = new PopupDateDialog(context,cancelable, canceledOnTouchOutside);

        if (dismissListener != null) {
            // Set only when given, so any listener already on the dialog is otherwise left alone.
            dialog.setOnDismissListener(dismissListener);
        }

        String title = null;
        // Ids of 0 or less count as absent and leave the text null, so the setter hides that part.
        // A missing resource is logged and treated the same way.
        if (titleId > 0) {
            try {
                title = context.getResources().getString(
                        titleId);
            } catch (Resources.NotFoundException e) {
                Log.w(TAG, "Resource not found. resId=" + titleId, e);
            }
        }

        dialog.setDialogTitle(title, isShowClose);

        String mmsg = null;
        if (msgId > 0) {
            try {
                mmsg = context.getResources().getString(
                        msgId);
            } catch (Resources.NotFoundException e) {
                Log.w(TAG, "Resource not found. resId=" + msgId, e);
            }
        }

        dialog.setDialogMessage(mmsg);

        String confirm = null;
        String cancel = null;
        // Both button lookups share one try block. If the confirm id is not found, the cancel text
        // also stays null, so setDialogButton hides the whole bottom bar.
        try {
            if (confirmId > 0) {
                confirm = context.getResources().getString(confirmId);
            }
            if (cancelId > 0) {
                cancel = context.getResources().getString(cancelId);
            }
        } catch (Resources.NotFoundException e) {
            Log.w(TAG, "Resource not found.", e);
        }

        dialog.setDialogButton(confirm, confirmListener, cancel, cancelListener);
        return dialog;
    }

    /**
     * Replaces only the cancel button's text from a resource; its click listener stays as set
     * before.
     */
    public void setCancel(int msgId) {
        cancel.setText(context.getResources().getString(msgId));
    }

	/* ===============================私有函数================================== */

    private int getScreenWidth(Context context) {
        // Takes index 0 of getScreenSize; it is 0 when the size cannot be read.
        return getScreenSize(context)[0];
    }

    private int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    /**
     * Returns {width, height} in pixels, or zeros if the window service can't be obtained.
     */
    private int[] getScreenSize(Context context) {
        int[] size = new int[]{0, 0};
        WindowManager manager;
        try {
            manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable e) {
            Log.w(TAG, e);
            manager = null;
        }

        if (manager == null) {
            return size;
        } else {

            Display display = manager.getDefaultDisplay();
            // Below API 13 this reads the display metrics, which give the size available to apps.
            // From API 13 on it calls getRealSize through reflection to get the full physical
            // size, and leaves zeros if that call throws.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                size[0] = outMetrics.widthPixels;
                size[1] = outMetrics.heightPixels;
            } else {
                try {
                    Point point = new Point();
                    Class clazz = display.getClass();
                    Method method = clazz.getMethod("getRealSize", Point.class);
                    method.setAccessible(true);
                    method.invoke(display, point);
                    size[0] = point.x;
                    size[1] = point.y;
                } catch (Throwable e) {
                    Log.w(TAG, e);
                }
            }
            return size;
        }
    }

    @Override
    public void onSelect(View v, String selectText) {
        // Turns the values 24 and 60 into 0 before anything else, so after any selection a stored
        // hour or minute is never 24 or 60.
        if (mCurrentHour == 24) {
            mCurrentHour = 0;
        }

        if (mCurrentMinute == 60) {
            mCurrentMinute = 0;
        }

        // A year or month change rebuilds the day wheel, which also clamps the current day, e.g.
        // day 31 becomes 30 when month 4 is chosen.
        if (v.getId() == R.id.mpvDialogYear) {
            mCurrentYear = Integer.valueOf(selectText);
            updateDay(mCurrentYear, mCurrentMonth);
        } else if (v.getId() == R.id.mpvDialogMonth) {
            mCurrentMonth = Integer.valueOf(selectText);
            updateDay(mCurrentYear, mCurrentMonth);
        } else if (v.getId() == R.id.mpvDialogDay) {
            // Day, hour and minute only update their own field; no other wheel depends on them.
            mCurrentDay = Integer.valueOf(selectText);
        } else if (v.getId() == R.id.mpvDialogHour) {
            mCurrentHour = Integer.valueOf(selectText);
        } else if (v.getId() == R.id.mpvDialogMinute) {
            mCurrentMinute = Integer.valueOf(selectText);
        }

        // Logs the selection as year-month-day-hour-minute with unpadded numbers, e.g. a chosen
        // "03" month prints as 3.
        Log.i(TAG, mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay + "-" + mCurrentHour + "-" + mCurrentMinute);
        // Reads the current date and time into locals. The month is made 1-based, and the weekday
        // is DAY_OF_WEEK minus 1, so Sunday is 0 and Saturday is 6.
        Calendar calendar = Calendar.getInstance();
        int calendarYear = calendar.get(Calendar.YEAR);
        int calendarMonth = calendar.get(Calendar.MONTH) + 1;
        int calendarDay = calendar.get(Calendar.DATE);
        int calendarWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int calendarHour = calendar.get(Calendar.HOUR_OF_DAY);
        int calendarMinute = calendar.get(Calendar.MINUTE);



    }



}
