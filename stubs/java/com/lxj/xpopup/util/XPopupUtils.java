// Stand-in for XPopup's XPopupUtils (library not served).
package com.lxj.xpopup.util;

import android.content.Context;

public final class XPopupUtils {
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
