// Stand-in for the NIM UI kit's BarUtils (kit not served): status bar colour.
package com.netease.nim.uikit.common.util;

import android.app.Activity;

public class BarUtils {
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
