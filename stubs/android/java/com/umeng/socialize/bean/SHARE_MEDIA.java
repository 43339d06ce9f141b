package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

/** Stand-in for Umeng share (a share service that can't be had here): the platforms the app names. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ;

    public SnsPlatform toSnsPlatform() {
        SnsPlatform platform = new SnsPlatform();
        platform.mPlatform = this;
        return platform;
    }
}
