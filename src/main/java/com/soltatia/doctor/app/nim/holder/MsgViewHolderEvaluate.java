/*
 * Shows a fixed evaluation card. The layout is inflated, but nothing is looked up or bound from
 * the message, so every instance looks the same. The holder also hides the head image and the
 * time, and both background hooks return 0.
 */
package com.soltatia.doctor.app.nim.holder;

import com.soltatia.doctor.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderEvaluate extends MsgViewHolderBase {

    public MsgViewHolderEvaluate(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {

    }

    @Override
    public int getContentResId() {
        return R.layout.layout_custom_evaluate;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected boolean isShowTime() {
        return false;
    }
}
