package com.vector.update_app.listener;

/** Replacement of update-app: receives failures the app hands on. */
public interface ExceptionHandler {
    void onException(Exception e);
}
