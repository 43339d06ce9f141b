/*
 * A ScrollView that passes each scroll-position change to one optional listener, with itself and
 * the new and old offsets, after the base class has handled the change.
 */
package com.ch.htcxs.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ch.htcxs.interfaceListener.ScrollViewListeners;

//可以监听滑动的 ScrollView
public class ObservableScrollView extends ScrollView {

    /**
     * Single listener slot: setting a new one replaces the old one, and null stops forwarding.
     */
    private ScrollViewListeners scrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListeners scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
