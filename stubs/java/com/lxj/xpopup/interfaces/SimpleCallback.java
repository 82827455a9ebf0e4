// Stand-in for XPopup's SimpleCallback (library not served): told when a popup is dismissed.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    public void onDismiss() {
    }
}
