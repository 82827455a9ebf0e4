/*
 * Shows one page of consultation orders, chosen by the "position" argument: position 0 requests
 * status "2" and position 1 requests "2,3,4". The view model's ordersResult feeds the adapter, the
 * load-state view and the refresh layout through loadListData. Pull-to-refresh, load-more, the
 * retry callback, the lazy first load and a refresh tip of 1 all go through loadData. Tapping an
 * item opens SummaryActivity in list mode with the order and its creator id.
 */
package com.soltatia.doctor.ui.consult;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltatia.doctor.R;
import com.soltatia.doctor.adapter.WriteListAdapter;
import com.soltatia.doctor.app.base.BaseFragmentKt;
import com.soltatia.doctor.app.ext.CustomViewExtKt;
import com.soltatia.doctor.data.entity.req.ReqOrders;
import com.soltatia.doctor.data.entity.resp.OrderResp;
import com.soltatia.doctor.databinding.WriteListFragmentBinding;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import me.hgj.jetpackmvvm.util.LogUtils;

public class WriteListFragment extends BaseFragmentKt<WriteListViewModel, WriteListFragmentBinding> {

    private WriteListAdapter mAdapter;
    /**
     * Default filter, kept when the position is neither 0 nor 1.
     */
    private String status = "2";
    private LoadService mLoadSir;
    private int mPosition;

    public WriteListFragment() { // the system makes it anew this way, with its arguments
    }

    /**
     * Stores the page index in the arguments, where it is still found after the fragment is
     * recreated through the no-arg constructor.
     */
    public WriteListFragment(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The index is read here rather than in the constructor so it also works after recreation;
        // if no arguments were set, requireArguments throws.
        mPosition = requireArguments().getInt("position");
        // The load-state view wraps the refresh layout, and tapping it reloads from the first
        // page; both pages show the same empty text.
        mLoadSir = LoadSir.getDefault().register(mDatabind.smartRefresh, v -> loadData(true));
        CustomViewExtKt.setEmptyText(mLoadSir, "暂无待填写问诊小结");

        mDatabind.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        mAdapter = new WriteListAdapter(new ArrayList<>());
        CustomViewExtKt.init(mDatabind.recyclerView, new LinearLayoutManager(mActivity), mAdapter, true);

        // The order goes in as a serializable extra, which SummaryActivity reads back in list mode
        // along with the creator id it uses as the message recipient.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            OrderResp orderResp = (OrderResp) baseQuickAdapter.getItem(i);
            Intent intent = new Intent(mActivity, SummaryActivity.class);
            intent.putExtra(SummaryActivity.INTENT_EXTRA_DATA, orderResp);
            intent.putExtra(SummaryActivity.INTENT_CREATOR_ID,orderResp.getCreaterId());
            intent.putExtra("from", "list");
            mActivity.startActivity(intent);
        });

    }

    @Override
    public void createObserver() {
        mViewModel.getOrdersResult().observe(getViewLifecycleOwner(), state -> {
            CustomViewExtKt.loadListData(state, mAdapter, mLoadSir, mDatabind.recyclerView, mDatabind.smartRefresh);
        });

        // SummaryActivity posts 1 after a successful submit, and each page observing it reloads
        // from the first page.
        getEventViewModel().getRefreshTip().observe(getViewLifecycleOwner(), integer -> {
            if (integer==1){
                loadData(true);
            }
        });
    }

    @Override
    public void lazyLoadData() {
        super.lazyLoadData();
        loadData(true);
    }

    @Override
    public int layoutId() {
        return R.layout.write_list_fragment;
    }

    @Override
    public void initData() {

    }

    /**
     * isRefresh goes straight to the view model with the status filter; refresh, retry, the first
     * load and the refresh tip pass true, and load-more passes false.
     */
    private void loadData(boolean isRefresh) {
        if (mPosition == 0) {
            status = "2";
            LogUtils.debugInfo("2");
        } else if (mPosition == 1) {
            status = "2,3,4";
            LogUtils.debugInfo("2,3,4");
        }

        ReqOrders reqOrders = new ReqOrders();
        reqOrders.setStatus(status);
        mViewModel.getOrders(isRefresh, reqOrders);
    }

}
