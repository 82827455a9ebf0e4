/*
 * Logs out of the NIM SDK, then clears the in-memory account and the stored token, in that order.
 */
package com.soltatia.doctor.app.nim;

import com.soltatia.doctor.app.nim.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public class LogoutHelper {

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        NimCache.setAccount(null);
        Preferences.saveUserToken("");
    }
}
