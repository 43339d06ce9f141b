package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Replacement of SmartRefreshLayout. */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
