/*
 * Runs a label management screen: a paged list of labels loaded through LabelViewModel, with
 * pull-to-refresh, load-more, and popup dialogs to add, rename and delete labels. initView sets up
 * the top bar, the load-state service, the refresh listeners and the list adapter, and
 * lazyLoadData requests the first page. createObserver reacts to the view model's LiveData results
 * by changing the adapter and load state directly. An added label is inserted locally at the top
 * and a deleted one is removed by its row position, while a rename reloads the list from the first
 * page. loadSir is lateinit, so initView has to run before any observer touches it.
 */
package com.soltatia.doctor.ui.label

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.soltatia.doctor.R
import com.soltatia.doctor.adapter.TagItemAdapter
import com.soltatia.doctor.app.base.BaseFragmentKt
import com.soltatia.doctor.app.ext.addLeftIconTextButton
import com.soltatia.doctor.app.ext.addRightIconTextButton
import com.soltatia.doctor.app.ext.init
import com.soltatia.doctor.app.ext.loadListData
import com.soltatia.doctor.app.ext.loadServiceInit
import com.soltatia.doctor.app.ext.showEmpty
import com.soltatia.doctor.app.ext.showLoading
import com.soltatia.doctor.app.http.callback.ListDataUiState
import com.soltatia.doctor.data.entity.LabelEntity
import com.soltatia.doctor.data.entity.req.LabelReq
import com.soltatia.doctor.databinding.FragmentLabelManagerBinding
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.qmuiteam.qmui.widget.QMUITopBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.hgj.jetpackmvvm.ext.nav

class LabelManagerFragment : BaseFragmentKt<LabelViewModel, FragmentLabelManagerBinding>() {
    /**
     * Wraps the refresh layout to switch between loading, empty and content states; the observers
     * and the retry callback share it.
     */
    private lateinit var loadSir: LoadService<Any>

    override fun layoutId(): Int = R.layout.fragment_label_manager
    override fun initView(savedInstanceState: Bundle?) {
        //状态栏透明初始化
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<View>(R.id.title_view))
            .statusBarDarkFont(true)
            .init()
        val topBar = requireView().findViewById<QMUITopBar>(R.id.top_bar)
        topBar.setTitle("标签管理")
        topBar.addRightIconTextButton(R.drawable.addone, "添加", R.id.add_id)
        topBar.addLeftIconTextButton(R.drawable.back, "返回", R.id.back_id)
        topBar.findViewById<View>(R.id.back_id).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                nav().navigateUp()
            }
        })
        topBar.findViewById<View>(R.id.add_id).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                addLabelDialog()
            }
        })
        // The retry lambda can refer to loadSir itself because it only runs after this assignment
        // has finished.
        loadSir = requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).loadServiceInit {
            // 点击重试时触发的操作
            loadSir.showLoading()
            mViewModel.getPatientLabels(true)
        }
        // Passing true restarts paging from the first page on pull-to-refresh, and passing false
        // asks for the next page on load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.getPatientLabels(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.getPatientLabels(true)
            }

        })
        requireView().findViewById<SwipeRecyclerView>(R.id.recyclerView).init(LinearLayoutManager(requireContext()), tagItemAdapter)
        // Only taps on the edit and delete icons reach the child listener, and each tap looks up
        // its LabelEntity by adapter position.
        tagItemAdapter.addChildClickViewIds(R.id.iv_edit, R.id.iv_delete)
        tagItemAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val labelEntity = adapter.getItem(position) as LabelEntity
                when (view.id) {
                    R.id.iv_edit -> {
                        showEditDialog(labelEntity)
                    }
                    R.id.iv_delete -> {
                        // The position goes through the view model so that deleteResult hands it
                        // back and the observer removes that exact row.
                        showDeleteDialog(labelEntity, position)
                    }
                }
            }

        })
    }

    private fun showDeleteDialog(labelEntity: LabelEntity, position: Int) {
        XPopup.Builder(requireContext())
            .asConfirm("确定要删除标签吗？", "患者关联的此标签也会被移除",
                object : OnConfirmListener {
                    override fun onConfirm() {
                        mViewModel.deleteLabelById(labelEntity.id, position)
                    }
                }).show()
    }

    private fun showEditDialog(labelEntity: LabelEntity) {
        XPopup.Builder(requireContext()).asInputConfirm(
            "编辑名称", null, labelEntity.name, "请输入，标签最多6个字"
        ) { text ->
            if (text.length > 6) {
                ToastUtils.showShort("标签最多6个字！")
                return@asInputConfirm
            }
            if (text.isNotEmpty()) {
                //具体逻辑进行更新请求
                val req = LabelReq(labelEntity.id, text)
                mViewModel.updateLabel(req)
            } else {
                ToastUtils.showShort("标签名不能为空")
            }
        }.show()
    }

    private fun addLabelDialog() {
        XPopup.Builder(requireContext()).asInputConfirm(
            "新增标签", null,
            null, "请输入，标签最多6个字"
        ) { text ->
            if (text.isNotEmpty() && text.length <= 6) {
                val req = LabelReq(null, text)
                mViewModel.addLabel(req)
            } else {
                ToastUtils.showShort("标签长度不合法")
            }
        }.show()
    }

    /**
     * Lazy creation means initView, which attaches the adapter, and all the observers use the same
     * instance.
     */
    private val tagItemAdapter: TagItemAdapter by lazy { TagItemAdapter(ArrayList()) }
    /**
     * Left empty, so this screen shows loading only through loadSir and the refresh layout.
     */
    override fun dismissLoading() {

    }

    override fun showLoading(message: String) {

    }

    /**
     * Runs the first load with true, so paging starts from the first page.
     */
    override fun lazyLoadData() {
        mViewModel.getPatientLabels(true)
    }

    override fun createObserver() {
        mViewModel.labelResult.observe(
            this,
            object : Observer<ListDataUiState<LabelEntity>> {
                override fun onChanged(resultState: ListDataUiState<LabelEntity>) {
                    // Each list result goes to loadListData with the adapter, loadSir, the list
                    // and the refresh layout, so that one call updates them together.
                    loadListData(
                        resultState,
                        tagItemAdapter,
                        loadSir,
                        requireView().findViewById<SwipeRecyclerView>(R.id.recyclerView),
                        requireView().findViewById(R.id.smart_refresh)
                    )
                }
            })
        mViewModel.addResult.observe(this, object : Observer<LabelEntity> {
            override fun onChanged(label: LabelEntity?) {
                if (label != null) {
                    // With no rows, the load service may still be showing another state, so it
                    // switches to content before the first row is inserted.
                    if (tagItemAdapter.itemCount == 0) {
                        loadSir.showSuccess()
                    }
                    // Inserting at index 0 and scrolling there puts the new label on screen
                    // without a reload.
                    tagItemAdapter.addData(0, label)
                    requireView().findViewById<SwipeRecyclerView>(R.id.recyclerView).scrollToPosition(0)
                    ToastUtils.showShort("添加成功")
                }
            }
        })
        mViewModel.updateResult.observe(this, object : Observer<String> {
            override fun onChanged(result: String?) {
                // A rename reloads the first page instead of editing the row in place, and then
                // posts 2 to refreshTip, the same value the delete path posts.
                mViewModel.getPatientLabels(true)
                eventViewModel.refreshTip.value = 2
                ToastUtils.showShort("更新成功")
            }

        })
        mViewModel.deleteResult.observe(this, object : Observer<Int> {
            override fun onChanged(position: Int) {
                // The row is removed by the position captured when the dialog opened; if that was
                // the last row, the empty state is shown.
                tagItemAdapter.removeAt(position)
                if (tagItemAdapter.itemCount == 0) {
                    loadSir.showEmpty()
                }
                eventViewModel.refreshTip.value = 2
                ToastUtils.showShort("删除成功")
            }

        })
        mViewModel.errorMsg.observe(this, object : Observer<String> {
            override fun onChanged(message: String?) {
                // Error messages from the view model are shown unchanged in a short toast.
                ToastUtils.showShort(message)
            }

        })
    }
}
