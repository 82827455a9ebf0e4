// Stand-in for XPopup (library not served): builds popups that are shown in an android.app.Dialog.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.util.XPermission;

import java.util.List;

public class XPopup {
    private static int primaryColor = Color.parseColor("#121212");

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static void requestOverlayPermission(Context context, XPermission.SimpleCallback callback) {
        // This stub only reports whether the permission is already granted; the library, when it
        // is not, sends the user to the system settings to grant it and reports the result
        // afterwards.
        if (Settings.canDrawOverlays(context)) callback.onGranted();
        else callback.onDenied();
    }

    public static class Builder {
        private final Context context;
        private SimpleCallback popupCallback;
        private boolean showWhenAppBackground;

        public Builder(Context context) {
            this.context = context;
        }

        // the stand-in's popups have no drag gesture
        public Builder enableDrag(boolean enable) {
            return this;
        }

        public Builder enableShowWhenAppBackground(boolean enable) {
            showWhenAppBackground = enable;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            popupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupCallback = popupCallback;
            popupView.showWhenAppBackground = showWhenAppBackground;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, title, content, confirmListener));
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                                    CharSequence hint, OnInputConfirmListener inputListener) {
            return (InputConfirmPopupView) asCustom(new InputConfirmPopupView(context, title, content, inputContent, hint, inputListener));
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
            return (ImageViewerPopupView) asCustom(new ImageViewerPopupView(context, srcView, currentPosition, urls, srcViewUpdateListener, imageLoader));
        }
    }
}
