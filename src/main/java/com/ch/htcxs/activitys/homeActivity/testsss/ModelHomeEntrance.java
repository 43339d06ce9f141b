/*
 * Holds a display name and a Drawable that are set once in the constructor and only read back by
 * the two getters.
 */
package com.ch.htcxs.activitys.homeActivity.testsss;

import android.graphics.drawable.Drawable;

public class ModelHomeEntrance {
    private String name = "";
    private Drawable resource;

    public ModelHomeEntrance(String name, Drawable drawable) {
        this.name = name;
        this.resource = drawable;
    }

    public Drawable getResource() {
        return resource;
    }

    public String getName() {
        return name;
    }
}
