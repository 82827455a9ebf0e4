// Stand-in for XPopup's XPermission (library not served): the overlay permission result callback.
package com.lxj.xpopup.util;

public final class XPermission {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
