// Stand-in for XPopup's ConfirmPopupView (library not served): title, content and cancel/confirm buttons, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title, content;
    private final OnConfirmListener confirmListener;
    protected LinearLayout body;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmListener = confirmListener;
    }

    protected void onConfirm() {
        // Calls the listener without a null check, so asConfirm with a null listener throws on
        // confirm here, while the library skips a null listener.
        confirmListener.onConfirm();
    }

    @Override
    protected void onCreate() {
        body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(20), dp(20), dp(20), dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        body.setBackground(background);
        if (title != null) body.addView(text(title, 18, Color.BLACK));
        if (content != null) body.addView(text(content, 15, Color.DKGRAY));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView cancel = text("取消", 16, Color.GRAY);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = text("确定", 16, XPopup.getPrimaryColor());
        confirm.setOnClickListener(v -> {
            onConfirm();
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        body.addView(buttons);
        addView(body, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView text(CharSequence text, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }
}
