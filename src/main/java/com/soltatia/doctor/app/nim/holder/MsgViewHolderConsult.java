/*
 * Renders a consultation-summary card in the chat list. inflateContentView looks up the four views
 * once per holder, and bindContentView fills them from the message's ConsultAttachment on every
 * bind. Tapping the card opens WebActivity on a result-page address. That address is built from
 * the attachment's order number and the cached user's access token.
 */
package com.soltatia.doctor.app.nim.holder;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.doctor.R;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.ui.WebActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.custom.attachment.ConsultAttachment;

public class MsgViewHolderConsult extends MsgViewHolderBase {
    private TextView mTvName;
    private TextView mTvTitle;
    private LinearLayout mLlConsult;
    private TextView mTvSendTime;

    public MsgViewHolderConsult(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        mTvName = findViewById(R.id.tv_name);
        mTvTitle = findViewById(R.id.tv_title);
        mLlConsult = findViewById(R.id.ll_consult);
        mTvSendTime = findViewById(R.id.tv_send_time);

    }

    @Override
    public void bindContentView() {
        // The cast assumes only ConsultAttachment messages reach this holder; with a null
        // attachment the early return skips every setText and the listener.
        ConsultAttachment attachment = (ConsultAttachment) message.getAttachment();
        if(attachment == null) return;
        mTvTitle.setText("问诊小结");
        mTvName.setText(attachment.getUserInfo());
        mTvSendTime.setText(attachment.getSendTime());
        // The listener is replaced on each bind, and it captures this bind's attachment, so a
        // reused holder opens the current message's order.
        mLlConsult.setOnClickListener(view -> {
            String orderNo = attachment.getOrderNo();
            // The token is read when the card is tapped, not when it is bound, so getUser() must
            // return a logged-in user at tap time.
            String url = "https://appweb.clinic.example/#/pages/result/result?orderNo="+orderNo
                    +"&&token="+ CacheUtil.getInstance().getUser().access_token;
            Bundle bundle = new Bundle();
            bundle.putString("url",url);
            // WebActivity gets the address under the "url" key of the extras bundle.
            ActivityUtils.startActivity(bundle,WebActivity.class);
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_custom_consult;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
