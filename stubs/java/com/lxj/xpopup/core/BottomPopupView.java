// Stand-in for XPopup's BottomPopupView (library not served): a popup along the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    void layoutWindow(Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(MATCH, size(getPopupHeight(), getMaxHeight(), WRAP));
    }
}
