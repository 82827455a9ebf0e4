/*
 * Routes log lines by SDK type. A component registered with a non-empty type and a callback
 * receives the lines for that type through its callback. Any other type goes to android.util.Log.
 * Tags always get the Report_SDK_LOG_ prefix.
 */
package com.netease.yunxin.report.util;

import android.text.TextUtils;
import android.util.Log;

import com.netease.yunxin.report.sdk.ReportComponent;

import java.util.HashMap;

public final class ReportLog {

    /**
     * One callback per SDK type, shared by all callers and not synchronized.
     */
    private static final HashMap<String, ReportComponent.LogCallback> callbacks = new HashMap<>();

    public static void info(String sdkType, String tag, String message) {
        ReportComponent.LogCallback logCallback = getCallback(sdkType);
        if (logCallback != null) {
            logCallback.log(Log.INFO, "Report_SDK_LOG_" + tag, message);
        } else {
            Log.i("Report_SDK_LOG_" + tag, message);
        }
    }

    public static void error(String sdkType, String tag, String message) {
        ReportComponent.LogCallback logCallback = getCallback(sdkType);
        if (logCallback != null) {
            logCallback.log(Log.ERROR, "Report_SDK_LOG_" + tag, message);
        } else {
            Log.e("Report_SDK_LOG_" + tag, message);
        }
    }


    public static void register(ReportComponent component) {
        if (!TextUtils.isEmpty(component.getSdkType()) && component.getLogCallback() != null) {
            // Registering again with the same type replaces the earlier callback; a component
            // without a callback is ignored.
            callbacks.put(component.getSdkType(), component.getLogCallback());
        }
    }

    public static void unregister(ReportComponent component) {
        if (TextUtils.isEmpty(component.getSdkType())) {
            return;
        }
        // Removes the entry for this type even if a different component registered it.
        callbacks.remove(component.getSdkType());
    }

    private static ReportComponent.LogCallback getCallback(String sdkType) {
        return callbacks.get(sdkType);
    }
}
