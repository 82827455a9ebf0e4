/*
 * Renders the opening message of a consultation from StartAttachment: the patient line, a
 * two-colour condition description and an optional two-column picture grid. The pictures come from
 * parsing the attachment's JSON string into ImageAttachment. With no parse result, or an empty
 * picture list, the grid stays hidden. Tapping a picture opens an XPopup image viewer over the
 * whole list, starting at the tapped position.
 */
package com.soltatia.doctor.app.nim.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltatia.doctor.R;
import com.soltatia.doctor.app.imageloader.XPopImageLoader;
import com.soltatia.doctor.app.nim.adapter.StartAdapter;
import com.soltatia.doctor.app.nim.entity.ImageAttachment;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.custom.attachment.StartAttachment;

import java.util.List;

public class MsgViewHolderStart extends MsgViewHolderBase {

    private TextView mTvName;
    private TextView mTvDesc;
    private RecyclerView mRecyclerView;

    public MsgViewHolderStart(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        mTvName = findViewById(R.id.tv_name);
        mTvDesc = findViewById(R.id.tv_desc);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void bindContentView() {
        StartAttachment attachment = (StartAttachment) message.getAttachment();
        if(attachment == null) return;
        mTvName.setText(attachment.getUserInfo());
        // Each setForegroundColor styles the segment appended just before it, so the label uses
        // color_777777 and the description uses color_333333.
        SpanUtils.with(mTvDesc)
                .append("病情描述: ")
                .setForegroundColor(context.getResources().getColor(R.color.color_777777))
                .append(attachment.getDesc())
                .setForegroundColor(context.getResources().getColor(R.color.color_333333))
                .create();
        mRecyclerView.setVisibility(View.GONE); // shown again below when this message has pictures
        // The JSON is parsed on every bind; a null result returns early and leaves the grid GONE.
        ImageAttachment imageAttachment = GsonUtils.fromJson(attachment.getAttachment(), ImageAttachment.class);
        if(imageAttachment == null)return;
        List picture = imageAttachment.getPic();
        if(picture == null || picture.size() <= 0) return;

        mRecyclerView.setVisibility(View.VISIBLE);

        // The layout manager and adapter are rebuilt on each bind, so a reused holder shows only
        // this message's pictures.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        if (mRecyclerView.getItemDecorationCount() == 0) { // a recycled holder keeps its spacing
            mRecyclerView.addItemDecoration(new SpacingDecoration(14, 0, false));
        }
        // The same picture list feeds both the grid adapter and the image viewer, so viewer
        // positions match grid positions.
        StartAdapter startAdapter = new StartAdapter(picture);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(startAdapter);
        startAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImageView imageView = (ImageView)view;
            new XPopup.Builder(context)
                    .asImageViewer(imageView, position, picture, (popupView, position1) -> popupView.updateSrcView((ImageView) mRecyclerView.getChildAt(position1)), new XPopImageLoader())
                    .isShowPlaceholder(true)
                    .isShowSaveButton(false)
                    .show();
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_consult_start;
    }
}
