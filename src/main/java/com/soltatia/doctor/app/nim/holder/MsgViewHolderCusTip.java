/*
 * Draws a centred tip line for TipMsgAttachment messages and picks its text by direction and
 * status. Received tips show toText. Sent tips show fromText, except revoked ones, which show a
 * re-edit link that puts the attachment's ext back into the chat input. A sent tip with a sign
 * text and status "end" shows a closing notice whose sign text opens SummaryActivity for this
 * session.
 */
package com.soltatia.doctor.app.nim.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltatia.doctor.R;
import com.soltatia.doctor.ui.consult.SummaryActivity;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.custom.attachment.TipMsgAttachment;

public class MsgViewHolderCusTip extends MsgViewHolderBase {
    private TextView mTvTipMsg;

    public MsgViewHolderCusTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        mTvTipMsg = findViewById(R.id.tv_tip_msg);
    }

    @Override
    public void bindContentView() {
        TipMsgAttachment attachment = (TipMsgAttachment) message.getAttachment();
        if(attachment == null) return;

        if (isReceivedMessage()) {
            mTvTipMsg.setText(attachment.getToText());
        } else if (TextUtils.isEmpty(attachment.getSignText()) ||!attachment.getStatus().equals("end")) {
            // A revoke takes precedence over the plain fromText.
            if (attachment.getStatus().equals("revoke")) {
                // Only this branch clears the view's background.
                mTvTipMsg.setBackground(null);
            SpanUtils.with(mTvTipMsg)
                    .append("您撤回了一条消息,")
                    .append("重新编辑")
                    .setClickSpan(context.getResources().getColor(R.color.color_ff0496a4), false, new View.OnClickListener() {

                        @Override
                        public void onClick(View widget) {
                            // The container is looked up when the link is tapped; if none is
                            // registered, the tap does nothing.
                            Container container = MessageHelper.getInstance().getContainer();
                            if(container != null) {
                                container.proxy.setEditContent(attachment.getExt());
                            }
                        }
                    })
                    .create();
            } else {
                mTvTipMsg.setText(attachment.getFromText());
            }
        }else {
            // The text reads: notice, then the clickable sign text, then a closing sentence;
            // create() applies the spans to mTvTipMsg.
            SpanUtils.with(mTvTipMsg)
                    .append("温馨提示：本次问诊已结束，您可以")
                    .append(attachment.getSignText())
                    .setClickSpan(context.getResources().getColor(R.color.color_ff0496a4), true, view -> {
                        Intent intent = new Intent(context, SummaryActivity.class);
                        LogUtils.e("AccountId:" + message.getSessionId());
                        // SummaryActivity receives the chat's session id as CREATORID and "chat"
                        // as from.
                        intent.putExtra("CREATORID", message.getSessionId());
                        intent.putExtra("from","chat");
                        context.startActivity(intent);
                    })
                    .append("，或者针对患者情况进行一些叮嘱")
                    .create();
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_cus_tip;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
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
}
