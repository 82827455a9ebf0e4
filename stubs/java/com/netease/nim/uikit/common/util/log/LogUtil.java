// Stand-in for the NIM UI kit's LogUtil (kit not served): info log to Logcat.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
