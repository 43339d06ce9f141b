package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for Umeng share: one entry of the share board. */
public class SnsPlatform {
    public SHARE_MEDIA mPlatform;
}
