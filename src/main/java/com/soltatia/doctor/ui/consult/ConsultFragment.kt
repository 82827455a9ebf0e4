/*
 * Lists the doctor's ongoing text consultations in a paged, pull-to-refresh list. Every load goes
 * through WriteListViewModel.getOrders with the same filter; isRefresh chooses between the first
 * page and the next one. ordersResult is passed to loadListData, which fills the adapter and
 * updates the LoadSir state and the refresh layout. Tapping an order saves its number in
 * UserPreferences and then opens an IM session with the order's creator, carrying three actions.
 */
package com.soltatia.doctor.ui.consult

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.preference.UserPreferences
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.soltatia.doctor.R
import com.soltatia.doctor.adapter.WriteListAdapter
import com.soltatia.doctor.app.base.BaseFragmentKt
import com.soltatia.doctor.app.ext.addLeftIconTextButton
import com.soltatia.doctor.app.ext.init
import com.soltatia.doctor.app.ext.loadListData
import com.soltatia.doctor.app.ext.loadServiceInit
import com.soltatia.doctor.app.ext.setEmptyText
import com.soltatia.doctor.app.ext.showLoading
import com.soltatia.doctor.app.nim.action.ExitAction
import com.soltatia.doctor.app.nim.action.PrescriptionAction
import com.soltatia.doctor.app.nim.action.SumAction
import com.soltatia.doctor.app.nim.customization.P2PSessionCustomization
import com.soltatia.doctor.data.entity.req.ReqOrders
import com.soltatia.doctor.databinding.FragmentConsultBinding
import me.hgj.jetpackmvvm.ext.nav

/**
 * 图文问诊：进行中的问诊，点击进入与患者的会话
 */
class ConsultFragment : BaseFragmentKt<ConsultViewModel, FragmentConsultBinding>() {

    /**
     * Assigned in initView before anything else uses it; the retry callback below reads it later,
     * when the user taps retry.
     */
    private lateinit var loadService: LoadService<Any>

    /**
     * A second view model, scoped to this fragment, that owns the order paging; mViewModel is not
     * used for the list.
     */
    private val listViewModel by lazy { ViewModelProvider(this)[WriteListViewModel::class.java] }

    private val adapter by lazy { WriteListAdapter(arrayListOf()) }

    override fun layoutId() = R.layout.fragment_consult

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.topBar.setTitle("图文问诊")
        mDatabind.topBar.addLeftIconTextButton(R.drawable.back, "返回", R.id.back_id).setOnClickListener { nav().navigateUp() }
        // The retry callback shows the loading view again and then reloads from the first page.
        loadService = mDatabind.smartRefresh.loadServiceInit {
            loadService.showLoading()
            loadData(true)
        }
        loadService.setEmptyText("暂无进行中的问诊")
        mDatabind.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // A refresh restarts at the first page, and load-more asks for the next one; the
            // paging itself is kept in listViewModel.
            override fun onRefresh(refreshLayout: RefreshLayout) = loadData(true)

            override fun onLoadMore(refreshLayout: RefreshLayout) = loadData(false)
        })
        mDatabind.recyclerView.init(LinearLayoutManager(mActivity), adapter)
        adapter.setOnItemClickListener { _, _, position ->
            val order = adapter.getItem(position)
            // Stored before startP2PSession, so the value is already saved when the session screen
            // opens.
            UserPreferences.saveString("orderNo", order.orderNo)
            // A new customization is built on each tap, so each session gets its own action
            // instances.
            NimUIKit.startP2PSession(mActivity, order.createrId, P2PSessionCustomization().apply {
                actions = arrayListOf(SumAction(), PrescriptionAction(), ExitAction())
            })
        }
    }

    override fun createObserver() {
        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed
        // and added again with the next view.
        listViewModel.ordersResult.observe(viewLifecycleOwner, Observer {
            loadListData(it, adapter, loadService, mDatabind.recyclerView, mDatabind.smartRefresh)
        })
    }

    /**
     * The first load happens here instead of in initView, which leaves initView to wire up the
     * views only.
     */
    override fun lazyLoadData() {
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean) {
        listViewModel.getOrders(isRefresh, ReqOrders(status = "0,1", type = 1))
    }
}
