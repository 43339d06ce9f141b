/*
 * Read-only IVideoInfo for the player; the constructor replaces the empty defaults, so a null
 * argument comes back as null.
 */
package com.ch.htcxs.beans;

import com.jia.jsplayer.bean.IVideoInfo;

//播放器要播放的视频：标题和地址
public class VideoInfo implements IVideoInfo {
    String title = "";
    String path = "";

    public VideoInfo(String title, String path) {
        this.title = title;
        this.path = path;
    }

    @Override
    public String getVideoTitle() {
        return title;
    }

    @Override
    public String getVideoPath() {
        return path;
    }
}
