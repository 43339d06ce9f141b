package com.ch.htcxs.customs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {
    /**
     * Returns a blurred copy at widthPx by heightPx, not the source size; scaling down first means
     * fewer pixels to blur.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius,
                              int widthPx, int heightPx){

        //Scale the bitmap we want to blur and make a copy of it to hold the output
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, widthPx, heightPx, false);
        Bitmap outBitmap = Bitmap.createBitmap(scaledBitmap);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //Set the radius of the blur
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // ScriptIntrinsicBlur accepts radii above 0 up to 25; other values throw.
            blurScript.setRadius(radius);
        }

        //Perform the Renderscript
        blurScript.setInput(allIn);
        // Reads allIn and writes allOut; the result reaches outBitmap only through copyTo.
        blurScript.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);
        //Release what this call made
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outBitmap;
    }
}
