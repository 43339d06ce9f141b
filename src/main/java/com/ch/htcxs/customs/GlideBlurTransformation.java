/*
 * Glide transformation that returns the bitmap produced by BlurBitmapUtil.blurBitmap, and
 * identifies itself to Glide's caches by a fixed id.
 */
package com.ch.htcxs.customs;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

//Glide 的模糊效果，用 BlurBitmapUtil 模糊
public class GlideBlurTransformation extends BitmapTransformation {

    private static final String ID = "com.ch.htcxs.customs.GlideBlurTransformation";
    private Context context;

    public GlideBlurTransformation(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Ignores outWidth, outHeight and the pool, and asks for a quarter-size result plus one.
        // For example, 400x300 gives 101x76, and the +1 turns a 3px side into 1 instead of 0.
        return BlurBitmapUtil.blurBitmap(context, toTransform, 25, toTransform.getWidth() / 4 + 1, toTransform.getHeight() / 4 + 1);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Every instance is equal and hashes the same, matching the fixed disk key, since no
        // instance carries its own parameters.
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
