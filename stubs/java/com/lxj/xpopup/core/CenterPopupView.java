// Stand-in for XPopup's CenterPopupView (library not served): a popup in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    void layoutWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        window.setLayout(size(getPopupWidth(), getMaxWidth(), getMaxWidth()), size(getPopupHeight(), getMaxHeight(), WRAP));
    }
}
