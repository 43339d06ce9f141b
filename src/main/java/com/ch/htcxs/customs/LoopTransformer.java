/*
 * Scales and fades ViewPager pages by their distance from the centre.
 */
package com.ch.htcxs.customs;

import android.support.v4.view.ViewPager;
import android.view.View;

//页面切换效果：两侧的页面缩小、变淡
public class LoopTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // Clamped to 1, so pages one or more positions away stay at the minimum. At position -0.5
        // the scale is 0.925 and the alpha 0.8.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
