package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Replacement of the Banner library (not served by any registry): shows one image in a page. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
