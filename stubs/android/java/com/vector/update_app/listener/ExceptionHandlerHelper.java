package com.vector.update_app.listener;

/** Replacement of update-app: the handler registered for update failures, none unless one is set. */
public class ExceptionHandlerHelper {
    private static ExceptionHandler instance;

    public static ExceptionHandler getInstance() {
        return instance;
    }
}
