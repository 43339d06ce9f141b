package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for Umeng share: a thumbnail. */
public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }
}
