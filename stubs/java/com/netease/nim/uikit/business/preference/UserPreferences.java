// Stand-in for the NIM UI kit's UserPreferences (kit not served): strings kept in the kit's SharedPreferences.
package com.netease.nim.uikit.business.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

public class UserPreferences {
    private static final String KEY_STAFF_ACC_ID = "staffAccId";

    public static void saveStaffAccId(String accId) {
        saveString(KEY_STAFF_ACC_ID, accId);
    }

    public static void saveString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return preferences().getString(key, def);
    }

    private static SharedPreferences preferences() {
        return NimUIKit.getContext().getSharedPreferences("UIKit.UserPreferences", Context.MODE_PRIVATE);
    }
}
