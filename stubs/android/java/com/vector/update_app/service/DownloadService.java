package com.vector.update_app.service;

import java.io.File;

/** Replacement of update-app: the download's progress reports. */
public class DownloadService {

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void setMax(long total);

        boolean onFinish(File file);

        void onError(String msg);

        /**
         * Never called by UpdateAppManager in these stubs.
         */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
