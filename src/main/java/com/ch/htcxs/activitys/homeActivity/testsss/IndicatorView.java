/*
 * Draws a centred row of count dots, filling the dot at index current blue and the others light
 * grey. Each setter stores its value and calls invalidate to redraw.
 */
package com.ch.htcxs.activitys.homeActivity.testsss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页码指示点：当前页实心蓝点，其他页灰点
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the height, capped at 8 px, and dot centres are 3 radii apart; e.g.
        // width 100, height 20 and count 3 give radius 8, start 50 - 2*8*1.5 = 26 and centres at
        // 26, 50 and 74.
        float radius = Math.min(getHeight() / 2f, 8);
        float start = getWidth() / 2f - (count - 1) * radius * 1.5f;
        for (int i = 0; i < count; i++) {
            // If current is outside 0..count-1, every dot is grey.
            paint.setColor(i == current ? Color.rgb(0x75, 0x88, 0xFF) : Color.LTGRAY);
            canvas.drawCircle(start + i * radius * 3, getHeight() / 2f, radius, paint);
        }
    }
}
