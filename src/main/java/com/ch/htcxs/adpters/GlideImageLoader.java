/*
 * Adapts the banner library's ImageLoader to Glide, passing whatever path object the banner
 * supplies to Glide, which loads it into the view under the context's lifecycle.
 */
package com.ch.htcxs.adpters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

}
