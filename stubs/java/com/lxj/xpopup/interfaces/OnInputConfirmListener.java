// Stand-in for XPopup's OnInputConfirmListener (library not served): receives the typed text.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
