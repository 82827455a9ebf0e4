// Stand-in for the NIM UI kit's MsgViewHolderBase (kit not served): a message item (time, head, bubble) holding the holder's content layout.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class MsgViewHolderBase {
    protected Context context;
    protected IMMessage message;
    private View view;
    private TextView time;
    private LinearLayout row;
    private HeadImageView head;
    private FrameLayout bubble;

    /**
     * The adapter argument is ignored here, while the kit's holder keeps it.
     */
    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /**
     * A system drawable stands in for the kit's own left and right bubble backgrounds.
     */
    protected int leftBackground() {
        return android.R.drawable.editbox_background;
    }

    protected int rightBackground() {
        return android.R.drawable.editbox_background;
    }

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isShowTime() {
        return true;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public View createView(ViewGroup parent) {
        context = parent.getContext();
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(pad, pad, pad, pad);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        time = new TextView(context);
        time.setGravity(Gravity.CENTER);
        item.addView(time, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row = new LinearLayout(context);
        item.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        head = new HeadImageView(context);
        head.setBackgroundColor(Color.LTGRAY);
        row.addView(head, pad * 5, pad * 5);
        bubble = new FrameLayout(context);
        row.addView(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater.from(context).inflate(getContentResId(), bubble, true);
        view = item;
        inflateContentView();
        return item;
    }

    public void bind(IMMessage message) {
        this.message = message;
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        time.setVisibility(isShowTime() ? View.VISIBLE : View.GONE);
        time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(message.getTime())));
        row.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        head.setVisibility(!middle && isShowHeadImage() ? View.VISIBLE : View.GONE);
        row.removeView(head);
        row.addView(head, received ? 0 : 1);
        int background = received ? leftBackground() : rightBackground();
        if (background == 0) {
            bubble.setBackground(null);
        } else {
            bubble.setBackgroundResource(background);
        }
        bindContentView();
    }
}
