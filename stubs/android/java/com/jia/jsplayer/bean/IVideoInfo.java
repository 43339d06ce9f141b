package com.jia.jsplayer.bean;

import java.io.Serializable;

/** Replacement of the JsPlayer module (not served by any registry): what a playable video gives the player. */
public interface IVideoInfo extends Serializable {
    String getVideoTitle();

    String getVideoPath();
}
