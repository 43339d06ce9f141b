/*
 * Builds a modal prompt from an inflated layout that holds a title, a scrollable message, a close
 * icon and up to two text buttons. The constructor inflates the layout and binds the views once.
 * The width it computes, 70% of the screen width, takes effect only when onCreate sets the content
 * view. The static create method is the usual entry point: it fills in the title, message and
 * buttons before returning. Each setter hides its view when given null or empty text. A click on
 * either text button runs the caller's listener first and then dismisses the dialog.
 */
package com.ch.htcxs.customs;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.TextView;

import com.ch.htcxs.R;

import java.lang.reflect.Method;

/**
 * 通用提示框：标题、内容、确定/取消按钮（PopupDateDialog 去掉日期滚轮）
 */
public class PopupDialog extends AlertDialog {
    private static final String TAG = "PopupDialog";

    private Context context;
    private View view;

    private TextView title;
    private ImageView close;
    private TextView confirm;
    private TextView cancel;
    private TextView msg;
    private LinearLayout bottomLl;
    private View verticalLine;
    /**
     * Content width in pixels. It is 0 when the screen size can't be read.
     */
    private int width;

    /**
     * @param context
     * @param cancelable 是否可点返回键取消
     * @param canceledOnTouchOutside 点击框外是否关闭dialog
     */
    protected PopupDialog(Context context, int layout, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.Dialog_Common);

        this.context = context;
        // The cast truncates. For example, a 1080-pixel-wide screen gives 1080 * 0.7 = 756.0, so
        // width is 756.
        width = (int) (getScreenWidth(this.context) * 0.7);
        this.setCancelable(cancelable);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The layout is inflated with a null parent, so its root layout params are ignored and
        // onCreate supplies width and height instead.
        view = LayoutInflater.from(this.context).inflate(layout, null);
        // initView has to run after inflation because it searches the inflated view, and the
        // setters called from create rely on the fields it fills.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width comes from the constructor, the height wraps the content, and the third
        // argument is a weight of 0.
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
        // A null or empty title hides the title view rather than setting text. The close icon is
        // only ever made visible here and never hidden, so when isShowClose is false the layout's
        // default applies.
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
     * method for set dialog message
     *
     * @param dialogMessage message string
     */
    public void setDialogMessage(CharSequence dialogMessage) {
        // A null or empty message hides the message view. Otherwise the text scrolls inside it
        // through the movement method set in initView.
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
        // A non-empty name sets the text and the click handler, and an empty name hides that
        // button. whichButton takes AlertDialog's BUTTON_POSITIVE or BUTTON_NEGATIVE; any other
        // value is only logged.
        if (buttonName != null && !"".equals(buttonName)) {
            switch (whichButton) {
                case BUTTON_POSITIVE:
                    if (confirm != null) {
                        confirm.setText(buttonName);
                        // The wrapper accepts a null listener. It always dismisses after the
                        // listener returns, so a listener can't keep the dialog open.
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onClick(v);
                                }
                                PopupDialog.this.dismiss();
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
                                PopupDialog.this.dismiss();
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

    public void setDialogButton(String positiveName, final View.OnClickListener positiveListener, String negativeName,
                                final View.OnClickListener negativeListener) {

        // Picks the layout from which names are non-empty. With both, confirm and cancel each get
        // their own text. With neither, the whole bottom bar is hidden.
        if (positiveName != null && !"".equals(positiveName) || (negativeName != null && !"".equals(negativeName))) {

            if (positiveName != null && !"".equals(positiveName) && negativeName != null && !"".equals(negativeName)) {
                setDialogButton(BUTTON_POSITIVE, positiveName, positiveListener);
                setDialogButton(BUTTON_NEGATIVE, negativeName, negativeListener);
            } else {
                // With exactly one name, the divider and the confirm view are hidden, and that
                // name moves to the cancel view. For example, ("OK", l, null, null) shows "OK"
                // with listener l on the cancel view. verticalLine has no null check here, so the
                // layout must contain the divider for this case.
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

    /**
     * Lets subclasses reach the inflated root to find views of their own.
     */
    protected View getView() {
        return view;
    }

	/* ===============================私有函数================================== */

    /**
     * method for init view
     */
    private void initView() {
        // Every lookup searches the inflated root. An id the layout lacks leaves its field null,
        // and the setters skip null fields.
        title = (TextView) view.findViewById(R.id.common_dialog_title_tv);
        close = (ImageView) view.findViewById(R.id.common_dialog_close_iv);
        msg = (TextView) view.findViewById(R.id.common_dialog_message_tv);
        // The message view is used without a null check, so any layout passed in must contain it.
        msg.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirm = (TextView) view.findViewById(R.id.common_dialog_confirm_tv);
        cancel = (TextView) view.findViewById(R.id.common_dialog_cancel_tv);
        bottomLl = (LinearLayout) view.findViewById(R.id.common_dialog_bottom_ll);
        verticalLine = view.findViewById(R.id.common_dialog_vertical_line);
        if (close != null) {
            // The close icon only dismisses the dialog; no caller listener runs.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupDialog.this.dismiss();
                }
            });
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
    public static PopupDialog create(Context context, String title, String msg, String confirmValue,
                                         View.OnClickListener confirmListener, String cancelValue, View.OnClickListener cancelListener,boolean cancelable,
                                         boolean canceledOnTouchOutside, boolean isShowClose) {

        // Always uses the dialog_popup layout. Everything is filled in before the dialog is
        // returned, so the caller only needs to show it.
        PopupDialog dialog = new PopupDialog(context, R.layout.dialog_popup, cancelable, canceledOnTouchOutside);
        dialog.setDialogTitle(title, isShowClose);
        dialog.setDialogMessage(msg);
        dialog.setDialogButton(confirmValue, confirmListener, cancelValue, cancelListener);
        return dialog;
    }

	/* ===============================私有函数================================== */

    private int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    private int[] getScreenSize(Context context) {
        // Stays {0, 0} when the window manager can't be obtained or the size lookup throws, and
        // that makes width 0.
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
            // Below API 13 (HONEYCOMB_MR2), the size comes from the display's metrics. From API 13
            // on, getRealSize is called instead, which reports the full display size.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                size[0] = outMetrics.widthPixels;
                size[1] = outMetrics.heightPixels;
            } else {
                try {
                    Point point = new Point();
                    Class clazz = display.getClass();
                    // The method is looked up and invoked by reflection, so any failure is only
                    // logged and the size stays at its zero default.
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

}
