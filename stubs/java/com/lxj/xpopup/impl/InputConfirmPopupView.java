// Stand-in for XPopup's InputConfirmPopupView (library not served): a confirm popup with an EditText whose text goes to the listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private final CharSequence inputContent, hint;
    private final OnInputConfirmListener inputListener;
    private EditText editText;

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence inputContent,
                                 CharSequence hint, OnInputConfirmListener inputListener) {
        super(context, title, content, null);
        this.inputContent = inputContent;
        this.hint = hint;
        this.inputListener = inputListener;
    }

    @Override
    protected void onConfirm() {
        inputListener.onConfirm(editText.getText().toString());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        editText = new EditText(getContext());
        editText.setText(inputContent);
        editText.setHint(hint);
        editText.setSingleLine();
        body.addView(editText, body.getChildCount() - 1);
    }
}
