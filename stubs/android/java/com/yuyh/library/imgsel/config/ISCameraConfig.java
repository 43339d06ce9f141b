package com.yuyh.library.imgsel.config;

/** Replacement of ImageSelector (not served by any registry): how a photo is taken. */
public class ISCameraConfig {

    public static class Builder {
        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public ISCameraConfig build() {
            return new ISCameraConfig();
        }
    }
}
