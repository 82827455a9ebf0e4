// Stand-in for the NOS SDK's UploadManager (SDK not served): the preferences holding each file's upload context ("fc/") and token ("bo/").
package com.netease.yunxin.nos.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.yunxin.nos.sdk.NosFacade;

public final class UploadManager {

    public static SharedPreferences getPreferences() {
        return NosFacade.getNosComponent().getContext().getSharedPreferences("nos_upload", Context.MODE_PRIVATE);
    }

    public static void clearFileContext(String filePath) {
        getPreferences().edit().remove("fc/" + filePath).apply();
    }

    public static void clearToken(String filePath) {
        getPreferences().edit().remove("bo/" + filePath).apply();
    }
}
