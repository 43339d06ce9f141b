/*
 * Receives scroll changes from an ObservableScrollView, with new and previous offsets.
 */
package com.ch.htcxs.interfaceListener;

import com.ch.htcxs.customs.ObservableScrollView;

public interface ScrollViewListeners {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
