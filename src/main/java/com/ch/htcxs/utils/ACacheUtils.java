/*
 * Resolves a directory named ACache inside the context's cache directory, creates it if it is
 * absent, and wraps it in a new holder on every get call.
 */
package com.ch.htcxs.utils;

import android.content.Context;

import java.io.File;

//缓存目录（每个 Context 对应应用的 ACache 目录）
public class ACacheUtils {

    private final File cacheDir;

    private ACacheUtils(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACacheUtils get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACacheUtils(dir);
    }
}
