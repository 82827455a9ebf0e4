/*
 * Shows a list of reply entries in a RecyclerView, one row per ReplyModel, and sends taps on a row
 * or on its delete control to a single listener. convert binds each row. The listener is read when
 * a click happens, so it can be set before or after rows are bound.
 */
package com.netease.nim.uikit.business.session.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.reply.ReplyModel;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<ReplyModel, BaseViewHolder> {

    /**
     * Null until setOnReplyItemClickListener is called; while it is null, taps are ignored.
     */
    private OnReplyItemClickListener listener;

    public ReplyAdapter(RecyclerView recyclerView, List<ReplyModel> data) {
        super(recyclerView, data);
    }

    public ReplyAdapter(RecyclerView recyclerView, int layoutResId, List<ReplyModel> data) {
        super(recyclerView, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyModel item, int position, boolean isScrolling) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.content);
        // Handlers are set again on every bind, so a recycled row reports the item it now shows,
        // not the one it showed before.
        helper.getView(R.id.tv_delete_reply).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(item);
            }
        });
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    public void setOnReplyItemClickListener(OnReplyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnReplyItemClickListener {
        void onDeleteClick(ReplyModel model);

        void onItemClick(ReplyModel model);
    }
}
