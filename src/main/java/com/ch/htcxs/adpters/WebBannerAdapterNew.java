/*
 * Subclass that only forwards the context and URL list to WebBannerAdapter2, passing null as its
 * third argument.
 */
package com.ch.htcxs.adpters;

import android.content.Context;

import java.util.List;

/**
 * 只有图片的卡片（WebBannerAdapter2 不带文字）
 */
public class WebBannerAdapterNew extends WebBannerAdapter2 {

    public WebBannerAdapterNew(Context context, List<String> urlList) {
        super(context, urlList, null);
    }
}
