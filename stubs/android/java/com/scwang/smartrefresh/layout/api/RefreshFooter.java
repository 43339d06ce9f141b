package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** Replacement of SmartRefreshLayout: the view shown below the content while loading more. */
public interface RefreshFooter {
    View getView();
}
