package com.zaaach.citypicker;

import java.util.List;

/** Replacement of the city-picker module: the answer to a permission request. */
public interface CheckPermissionsListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
