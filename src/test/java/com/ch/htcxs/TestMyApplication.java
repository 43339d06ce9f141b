package com.ch.htcxs;

/** Robolectric's test application (found by its name): the app, pointed at the tests' backend stand-in before it starts. */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        Backend.root();
        super.onCreate();
    }
}
