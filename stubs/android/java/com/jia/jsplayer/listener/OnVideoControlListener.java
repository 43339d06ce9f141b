package com.jia.jsplayer.listener;

/** Replacement of the JsPlayer module (not served by any registry): the player's controls. */
public interface OnVideoControlListener {
    void onStartPlay();

    void onBack();

    void onFullScreen();

    void onRetry(int errorStatus);
}
