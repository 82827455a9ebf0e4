/*
 * Shows the doctor's list of video consultation orders with pull-to-refresh and load-more, lets
 * the doctor accept an order from a row, and keeps the list in step with push notifications.
 * initView sets up the status bar, the top bar, a LoadSir wrapper around the refresh layout, the
 * listeners and the first request. createObserver feeds view model results into the adapter
 * through loadListData. For notifications, a new order reloads the first page and a patient
 * cancellation removes the matching row. All of these callbacks rely on loadService having been
 * assigned in initView.
 */
package com.soltatia.doctor.ui.video

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.soltatia.doctor.R
import com.soltatia.doctor.adapter.VideoConsultAdapter
import com.soltatia.doctor.app.base.BaseFragmentKt
import com.soltatia.doctor.app.ext.addLeftIconTextButton
import com.soltatia.doctor.app.ext.init
import com.soltatia.doctor.app.ext.loadListData
import com.soltatia.doctor.app.ext.loadServiceInit
import com.soltatia.doctor.app.ext.showEmpty
import com.soltatia.doctor.app.ext.showLoading
import com.soltatia.doctor.app.utils.LiveDataBus
import com.soltatia.doctor.data.enmu.NotiType
import com.soltatia.doctor.data.entity.resp.NotiOrderCancelItemResp
import com.soltatia.doctor.data.entity.resp.NotiResp
import com.soltatia.doctor.data.entity.resp.VideoOrderResp
import com.soltatia.doctor.databinding.FragmentVideoConsultBinding
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.netease.nim.avchatkit.AVChatProfile
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.qmuiteam.qmui.widget.QMUITopBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.hgj.jetpackmvvm.ext.nav

/**问诊订单列表
 * */
class VideoConsultFragment : BaseFragmentKt<VideoConsultViewModel, FragmentVideoConsultBinding>() {

    /**
     * Assigned once in initView and read by the retry callback, the cancel handler and
     * loadListData; reading it before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var loadService: LoadService<Any>

    /**
     * Starts with an empty list; the same instance backs the RecyclerView, the accept click
     * handler and the cancel removal.
     */
    private val videoConsultAdapter: VideoConsultAdapter by lazy { VideoConsultAdapter(arrayListOf()) }

    override fun layoutId(): Int = R.layout.fragment_video_consult

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<View>(R.id.title_view))
            .statusBarDarkFont(true)
            .init()

        // Referencing loadService inside its own init lambda works because the lambda runs only on
        // a later error-view click, after this assignment has finished; the retry asks for the
        // first page again.
        loadService =
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                .loadServiceInit {
                    // 这里监听的是，点击LoadSir的errorCallback的点击事件，可在此自己处理点击逻辑
                    mViewModel.getVideoOrders(true)
                    loadService.showLoading()
                }
        requireView().findViewById<QMUITopBar?>(R.id.top_bar)?.apply {
            setTitle("视频问诊")
            addLeftIconTextButton(R.mipmap.back_1, "返回", R.id.back_id)
            findViewById<View>(R.id.back_id).setOnClickListener {
                nav().navigateUp()
            }
        }
        // The initial load and pull-to-refresh pass true, while load-more passes false.
        mViewModel.getVideoOrders(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.getVideoOrders(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.getVideoOrders(false)
            }

        })
        // 视频接单
        videoConsultAdapter.addChildClickViewIds(R.id.iv_pick_up)
        // Only clicks on the pick-up icon act; other child views registered later would be ignored
        // here.
        videoConsultAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_pick_up) {
                // Counts as busy only when both the chat manager has a nonzero chat id and the
                // profile reports chatting; if either is false, the accept request goes ahead.
                val isInCall: Boolean = (AVChatManager.getInstance()
                    .currentChatId != 0L && AVChatProfile.getInstance().isAVChatting
                        )
                if (isInCall) {
                    ToastUtils.showShort("当前有未完成的通话!")
                    return@setOnItemChildClickListener
                }
                // The cast assumes every adapter item is a VideoOrderResp.
                val item = adapter.getItem(position) as VideoOrderResp
                mViewModel.acceptOrder(item.orderNo)
            }
        }

        requireView().findViewById<SwipeRecyclerView>(R.id.recyclerView).init(LinearLayoutManager(requireContext()), videoConsultAdapter)
    }


    override fun createObserver() {
        super.createObserver()
        // 通知
        LiveDataBus.get().with("notificationVideo", NotiResp::class.java)
            .observe(viewLifecycleOwner, object : Observer<NotiResp> {
                override fun onChanged(item: NotiResp) {
                    LogUtils.e("列表接收到通知")
                    // The type string is compared with enum names; any other type is ignored.
                    when (item.type) {
                        NotiType.VIDEO.name -> {  // 新订单
                            mViewModel.getVideoOrders(true)

                        }
                        // The content JSON is parsed into a cancel item whose businessId is
                        // matched against each row's orderNo.
                        NotiType.CANCEL_VIDEO.name -> { // 患者取消
                            GsonUtils.fromJson(
                                item.content,
                                NotiOrderCancelItemResp::class.java
                            ) .run {
                                var removeIndex = -1
                                // The loop does not stop at a match, so the last match wins: with
                                // rows A, B, A and businessId A, removeIndex becomes 2, and only
                                // that one row is removed.
                                videoConsultAdapter.data.forEachIndexed { index, it ->
                                    if (it.orderNo == this.businessId) {
                                        removeIndex = index
                                    }
                                }
                                LogUtils.e("removeIndex:$removeIndex")
                                if (removeIndex != -1) {
                                    videoConsultAdapter.removeAt(removeIndex)
                                    // Removing the last remaining row switches LoadSir to its
                                    // empty view, since no new page load will do it.
                                    if(videoConsultAdapter.data.isEmpty()){
                                        loadService.showEmpty()
                                    }
                                }
                            }
                        }
                    }
                }

            })
        // loadListData receives both the list and the refresh layout so it can fill the adapter
        // and update the LoadSir and refresh state for that result.
        mViewModel.videoOrderResult.observe(viewLifecycleOwner, Observer {
            it.loadListData(
                videoConsultAdapter,
                loadService,
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerView),
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            )
        })
        // Error messages from the view model are shown as short toasts.
        mViewModel.errorMsg.observe(viewLifecycleOwner, Observer {
            ToastUtils.showShort( it )
        })
    }
}
