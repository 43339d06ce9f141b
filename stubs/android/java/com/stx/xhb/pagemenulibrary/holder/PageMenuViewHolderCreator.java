package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

/** Replacement of PageMenuLayout: makes the cells of the menu. */
public interface PageMenuViewHolderCreator {
    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
