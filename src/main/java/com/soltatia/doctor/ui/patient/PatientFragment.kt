/*
 * Shows the doctor's patient list. Users can search it, filter it by label and jump through it
 * with a letter index bar, and a management mode lets them add or remove labels on selected
 * patients. Every load goes through mViewModel.getPatientList(true). The patientInfoReslut
 * observer in createObserver renders the result and switches the LoadService between its empty and
 * success states. The isManager flag decides whether tapping a patient toggles its selection or
 * opens the patient's web page. Label edits run through the activity-scoped LabelViewModel, and
 * their results end in reset(). Label filters arrive through eventViewModel.selectedLabels, which
 * fills mViewModel.labelIds before each reload.
 */
package com.soltatia.doctor.ui.patient

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.soltatia.doctor.R
import com.soltatia.doctor.adapter.LabelPatientAdapter
import com.soltatia.doctor.adapter.PatientAdapter
import com.soltatia.doctor.app.base.BaseFragmentKt
import com.soltatia.doctor.app.ext.hideSoftKeyboard
import com.soltatia.doctor.app.ext.init
import com.soltatia.doctor.app.ext.loadServiceInit
import com.soltatia.doctor.app.ext.showEmpty
import com.soltatia.doctor.app.ext.showLoading
import com.soltatia.doctor.app.helper.LinearLayoutManagerWithScrollTop
import com.soltatia.doctor.app.utils.CacheUtil
import com.soltatia.doctor.app.utils.LiveDataBus
import com.soltatia.doctor.app.widget.LabelAddDialog
import com.soltatia.doctor.app.widget.LabelDialog
import com.soltatia.doctor.app.widget.SideIndexBar
import com.soltatia.doctor.data.entity.LabelEntity
import com.soltatia.doctor.data.entity.PatientInfo
import com.soltatia.doctor.data.entity.req.PatientLabelAdd
import com.soltatia.doctor.data.entity.req.PatientLabelDel
import com.soltatia.doctor.data.entity.req.PatientLabelReq
import com.soltatia.doctor.databinding.FragmentPatientBinding
import com.soltatia.doctor.ui.WebActivity
import com.soltatia.doctor.ui.label.LabelViewModel
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.lxj.xpopup.XPopup
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import kotlinx.android.synthetic.main.fragment_patient.*
import kotlin.collections.ArrayList
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 患者页面
 */
class PatientFragment : BaseFragmentKt<PatientViewModel, FragmentPatientBinding>(),
    SideIndexBar.OnIndexTouchedChangedListener {

    /**
     * True only while the list is in selection mode. The item click listener reads it to choose
     * between toggling a selection and opening the detail page, and confirming either label dialog
     * clears it.
     */
    private var isManager = false
    /**
     * Size of the last loaded patient list, shown in the all-patients heading.
     */
    private var count : Int = 0
    /**
     * Assigned in initView by loadServiceInit on rl_container. The list observer calls showEmpty
     * or showSuccess on it, so it must be assigned before any list result is handled.
     */
    private lateinit var loadSir: LoadService<Any>

    private val patientAdapter: PatientAdapter by lazy { PatientAdapter(mutableListOf<PatientInfo>()) }
    private val labelAdapter: LabelPatientAdapter by lazy { LabelPatientAdapter(mutableListOf<LabelEntity>()) }

    /**
     * Comes from the activity's ViewModelProvider, so anything that asks that provider for
     * LabelViewModel gets this same instance.
     */
    private val labelViewModel: LabelViewModel by lazy {
        ViewModelProvider(mActivity).get(LabelViewModel::class.java)
    }


    /**
     * Reapplies the status bar setup each time the fragment resumes: dark status-bar text, with
     * the top bar treated as the title bar.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            titleBar(R.id.top_bar)
            init()
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        LogUtils.e("lazyLoadData")
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Listens on the "msg" channel of LiveDataBus for the view's lifetime. "status" repeats
        // the onResume status bar setup, "patient" reloads the list, and any other string is
        // ignored.
        LiveDataBus.get().with("msg", String::class.java).observe(viewLifecycleOwner,
                Observer {
                    when (it) {
                        "status" -> {
                            ImmersionBar.with(this).apply {
                                statusBarDarkFont(true)
                                titleBar(R.id.top_bar)
                                init()
                            }
                        }
                        "patient" -> {
                            LogUtils.e("收到PatientInfo消息")
                            mViewModel.getPatientList(true)
                        }
                    }
                })



        // Pull-to-refresh reloads the list; the patientInfoReslut observer stops the refresh
        // animation.
        smart_refresh.setOnRefreshListener {
            mViewModel.getPatientList(true)
        }

        top_bar.run {
            setTitle("患者管理")
            addRightTextButton("管理", R.id.right_id)
            findViewById<TextView>(R.id.right_id).apply {
                setOnClickListener {
                    // The button text doubles as the mode state. "管理" means normal mode, so a tap
                    // opens the popup. Any other text ("完成" in management mode) leaves management
                    // mode, which hides the checkboxes and the operation bar and clears every
                    // selection and the select-all box.
                    if (text == "管理") {
                        showPopWindow(this)
                    } else {
                        text = "管理"
                        patientAdapter.showSelected(false)
                        csl_op.visibility = View.GONE
                        patientAdapter.unSelectAll()
                        cb_select_all.isChecked = false
                    }
                    // Runs right after the popup is shown and before any popup item can be tapped,
                    // so the tv_manager handler can still set the flag to true afterwards.
                    isManager = false
                }
            }
        }

        et_search_key.hint = "搜索患者姓名"

        et_search_key.setOnEditorActionListener { v, actionId, event ->
            var isSearch = false
            // Only the IME search action is handled. It stores the typed text in mViewModel.name
            // and reloads, and returns true so the action counts as consumed. Other actions return
            // false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                hideSoftKeyboard(mActivity)
                //搜索功能
                mViewModel.name.value = v.text.toString()

                mViewModel.getPatientList(true)

                isSearch = true
            }
            isSearch
        }

        // Gives the index bar the navigation bar height and an overlay text view; touching a
        // letter calls onIndexChanged below.
        index_bar.setNavigationBarHeight(ScreenUtil.getNavBarHeight(requireContext()))
        index_bar.setOverlayTextView(tv_overlay)
            .setOnIndexChangedListener(this)


        // First load. Later reloads come from refresh, search, retry, the message bus, label
        // filters and label edits.
        mViewModel.getPatientList(true)

        // Retry callback of the load service: shows the loading state again and refetches.
        loadSir = rl_container.loadServiceInit {
            loadSir.showLoading()
            mViewModel.getPatientList(true)
        }

        mDatabind.recyclerView.init(LinearLayoutManagerWithScrollTop(mActivity), patientAdapter, true)
        label_recycler_view.init(LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false), labelAdapter, true)

        // Tapping a chip's label removes that filter. The chip is removed from the adapter, and
        // the remaining data is published to eventViewModel.selectedLabels, whose observer reloads
        // with the remaining ids.
        labelAdapter.addChildClickViewIds(R.id.tv_label)
        labelAdapter.setOnItemChildClickListener { adapter, _, position ->
            adapter.removeAt(position)
            LogUtils.e("click:${adapter.data}")
            eventViewModel.selectedLabels.value = adapter.data as ArrayList<LabelEntity>?
        }

        patientAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as PatientInfo
            // Rows with a non-empty headTitle do nothing when tapped; only rows without one act as
            // patients.
            if (TextUtils.isEmpty(item.headTitle)) {
                if (isManager) {
                    item.selected = !item.selected
                    // Keeps the select-all box in step with the rows: it is checked only when the
                    // selected count equals patientAdapter.contentCount.
                    cb_select_all.isChecked = patientAdapter.contentCount == patientAdapter.allSelect.size
                    adapter.notifyItemChanged(position)
                } else {
                    // Outside management mode, the patient opens in WebActivity with the user's
                    // access token, the patient id and the account id as query parameters.
                    val newUri =
                            "https://patient-web.example/#/pages/patientInfo/patientInfo?token=${CacheUtil.getInstance().user.access_token}&patientId=${item.patientId}&staffId=${CacheUtil.getInstance().accountInfo.id}"
                    WebActivity.start(newUri)
                }
            }
        }

        tv_label_filter.clickNoRepeat {
            nav().navigateAction(R.id.action_mainFragment_to_labelListFragment, null, 500)

        }

        //全选
        cb_select_all.setOnClickListener {
            // The box has already changed its state when the click fires, so the new checked value
            // chooses between selecting all and clearing all.
            if (!cb_select_all.isChecked) {
                patientAdapter.unSelectAll()
            } else {
                patientAdapter.selectAll()
            }
        }


        btn_remove_label.run {
            setChangeAlphaWhenPress(true)
            clickNoRepeat {
                removeLabel()
            }

        }

        btn_add_label.run {
            setChangeAlphaWhenPress(true)
            clickNoRepeat {
                // Adding needs a selection. The click only requests labels; the add dialog opens
                // later from the labelResult observer.
                if (patientAdapter.allSelect.size == 0) {
                    ToastUtils.showShort("请先选择患者!")
                    return@clickNoRepeat
                }

                labelViewModel.getPatientLabels(true)
            }

        }


    }


    //显示选择管理按钮
    private fun showPopWindow(anchor: TextView) {
        val layout = layoutInflater.inflate(R.layout.layout_pop_text, null, false)

        val popup = QMUIPopups.popup(
                requireContext(),
                QMUIDisplayHelper.dp2px(requireContext(), 122),
                QMUIDisplayHelper.dp2px(requireContext(), 120)
        )
                .bgColor(ColorUtils.getColor(R.color.white))
                .edgeProtection(QMUIDisplayHelper.dp2px(requireContext(), 10))
                .preferredDirection(QMUIPopup.DIRECTION_TOP)
                .view(layout)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_RIGHT)
                .dimAmount(0.6f)
                .show(anchor)

        layout.findViewById<TextView>(R.id.tv_invite).setOnClickListener {
            popup.dismiss()
            isManager = false
            nav().navigateAction(R.id.action_mainFragment_to_qrCodeFragment, null, 500)
        }
        layout.findViewById<TextView>(R.id.tv_manager).setOnClickListener {
            isManager = true
            anchor.text = "完成"
            patientAdapter.showSelected(true)
            csl_op.visibility = View.VISIBLE
            popup.dismiss()
        }
        layout.findViewById<TextView>(R.id.tv_label_manager).setOnClickListener {
            popup.dismiss()
            nav().navigateAction(R.id.action_mainFragment_to_labelManagerFragment, null, 500)
        }


    }

    /**
     * 移除标签
     */
    private fun removeLabel() {
        val selectPatients = patientAdapter.allSelect
        if (selectPatients.size == 0) {
            ToastUtils.showShort("请先选择患者!")
            return
        }

        // With several patients, this becomes the set of labels every selected patient shares,
        // built by intersecting step by step. Example: with tags {x,y,z}, {y,z}, {z}, the first
        // pass gives {y,z} and the second gives {z}. The last pass has no next patient and does
        // nothing. If any step comes out empty, a toast shows and no dialog opens.
        var intersection = mutableListOf<LabelEntity>()

        if (selectPatients.size > 1) {
            // 依次与下一位患者的标签取交集，得到所有选中患者的共同标签
            for (index in selectPatients.withIndex()) {
                val patient = index.value
                if (index.index < selectPatients.size - 1) {
                    val nextPatient = selectPatients[index.index + 1]
                    // An empty list here only happens on the first pass, because any later empty
                    // result has already returned. So this branch seeds the set from the first two
                    // patients.
                    if (intersection.size == 0) {
                        intersection = (CollectionUtils.intersection(patient.patientTags, nextPatient.patientTags).toMutableList() as MutableList<LabelEntity>)
                    } else {
                        intersection = (CollectionUtils.intersection(intersection, nextPatient.patientTags).toMutableList() as MutableList<LabelEntity>)
                    }

                    LogUtils.e("intersection:$intersection")

                    if (intersection.size == 0) {
                        ToastUtils.showShort("没有共同标签!")
                        return
                    }
                }
            }
        } else {
            // With one patient, that patient's whole tag list is offered. A null list stops with a
            // toast, but an empty non-null list still reaches the dialog.
            if (selectPatients[0].patientTags == null) {
                ToastUtils.showShort("暂无标签")
                return
            }
            intersection = selectPatients[0].patientTags?.toMutableList()!!
        }

        showRemoveLabelDialog(selectPatients, intersection)

    }

    private fun showRemoveLabelDialog(
        selectPatients: List<PatientInfo>,
        intersection: List<LabelEntity>
    ) {
        // The dialog is filled with the shared labels and returns the chosen ids. Confirming
        // clears isManager and sends one delete request for all selected patients.
        val removeDialog = LabelDialog(mActivity, object : LabelDialog.OnConfirmListener {

            override fun onConfirm(tagIds: ArrayList<String>) {
                isManager = false
                requestRemoveLabel(selectPatients, tagIds)
            }

        })

        removeDialog.setLabelData(intersection.toMutableList())

        XPopup.Builder(requireContext()).asCustom(removeDialog).show()

    }

    //移除标签
    private fun requestRemoveLabel(
        selectPatients: List<PatientInfo>,
        tagIds: ArrayList<String>
    ) {
        // Every selected patient gets the same tagIds, each in its own PatientLabelReq, all
        // wrapped in one PatientLabelDel.
        val removeList = mutableListOf<PatientLabelReq>()
        selectPatients.forEach {
            val labelReq = PatientLabelReq()
            labelReq.patientId = it.patientId
            labelReq.tagIds = tagIds

            removeList.add(labelReq)
        }

        val deleteLabel = PatientLabelDel(removeList)

        labelViewModel.deleteLabelForPatient(deleteLabel)

    }

    /**
     * 添加标签
     */

    private fun showLabelDialog(labels: List<LabelEntity>) {
        // Built with labelViewModel and the labels delivered by labelResult; confirming passes the
        // chosen ids to addLabel.
        val addDialog = LabelAddDialog(
            mActivity, labelViewModel,
            object : LabelAddDialog.OnConfirmListener {
                override fun onConfirm(tagIds: ArrayList<String>) {
                    isManager = false
                    addLabel(tagIds)
                }

            })

        addDialog.setLabelData(labels.toMutableList())

        XPopup.Builder(requireContext()).asCustom(addDialog).show()

    }

    /**
     * Each selected patient gets one request holding only the chosen ids it does not already have.
     * Example: a patient with tag ids 1 and 2 and a choice of [2,3] gives containsAny true, and
     * subtract leaves [3]. A patient with no tags gets [2,3] unchanged.
     */
    private fun addLabel(tagIds: ArrayList<String>) {

        val selectPatients = patientAdapter.allSelect
        if (selectPatients.size == 0) {
            ToastUtils.showShort("请先选择患者!")
            return
        }

        val existLabelIds = mutableListOf<Any>()
        val reqList = mutableListOf<PatientLabelReq>()
        selectPatients.forEach {
            it.patientTags?.forEach { patientTags ->
                existLabelIds.add(patientTags.id)
            }

            var labelReq: PatientLabelReq?
            //包含已有的标签
            if (CollectionUtils.containsAny(existLabelIds, tagIds)) {
                val newTagIds =
                    CollectionUtils.subtract(tagIds, existLabelIds) as MutableList<String>
                labelReq = PatientLabelReq(it.patientId, newTagIds)
            } else {
                labelReq = PatientLabelReq(it.patientId, tagIds)
            }

            reqList.add(labelReq)

            // Cleared after each patient so one patient's existing ids never filter the next
            // patient's request.
            existLabelIds.clear()


        }

        val addLabel = PatientLabelAdd()
        addLabel.list = reqList

        labelViewModel.addLabelForPatient(addLabel)

    }

    override fun createObserver() {
        super.createObserver()

        // Handles every list load: stops pull-to-refresh, updates the count heading, and either
        // shows the empty state or shows success and sorts the data into the adapter.
        mViewModel.patientInfoReslut.observe(
            viewLifecycleOwner,
            Observer {

                smart_refresh.finishRefresh()


                count = it.listData.size
                tv_patient_all_count.text = "全部患者($count)"
                if (count == 0) {
                    loadSir.showEmpty()
                } else {
                    loadSir.showSuccess()
                    patientAdapter.sortData(it.listData)

                    // Applies the select-all box's current state to the freshly sorted rows
                    // through selectAll or unSelectAll.
                    if (!cb_select_all.isChecked) {
                        patientAdapter.unSelectAll()
                    } else {
                        patientAdapter.selectAll()
                    }
                }
            })

        // Only the value 2 reloads the list; other values are ignored here.
        eventViewModel.refreshTip.observe(viewLifecycleOwner, Observer {
            if (it == 2) {
                LogUtils.e("标签管理---刷新")
                mViewModel.getPatientList(true)
            }
        })

        // A new filter set shows or hides the chip row and replaces the chips. It then copies the
        // label ids into mViewModel.labelIds and reloads; an empty set hides the row and still
        // reloads.
        eventViewModel.selectedLabels.observe(viewLifecycleOwner, Observer {

            label_recycler_view.visibility = if (it.size == 0) View.GONE else View.VISIBLE

            LogUtils.json(it)
            labelAdapter.setNewInstance(it)

            val tagIds = ArrayList<String>()
            it.forEach { entity ->
                tagIds.add(entity.id)
            }

            LogUtils.e("tagIds:$tagIds")

            mViewModel.labelIds.value = tagIds

            mViewModel.getPatientList(true)
        })


        // Reply to the add button's getPatientLabels request: opens the add dialog with the
        // fetched labels.
        labelViewModel.labelResult.observe(viewLifecycleOwner, Observer {

            showLabelDialog(it.listData)

        })

        // Add and delete successes both hide the selection checkboxes, then call reset, which also
        // reloads the list.
        labelViewModel.addPatientLabelResult.observe(viewLifecycleOwner, Observer {
            patientAdapter.showSelected(false)
            reset()
        })

        labelViewModel.deletePatientLabelResult.observe(viewLifecycleOwner, Observer {
            patientAdapter.showSelected(false)
            reset()
        })

        labelViewModel.errorMsg.observe(viewLifecycleOwner, Observer {
            ToastUtils.showShort(it)
        })

        mViewModel.errorMsg.observe(viewLifecycleOwner, Observer {
        })

    }


    /**
     * Leaves management mode on screen: hides the operation bar, reloads, and restores the "管理"
     * text so the next tap opens the popup again. Callers hide the checkboxes themselves before
     * calling it.
     */
    private fun reset() {
        csl_op.visibility = View.GONE
        mViewModel.getPatientList(true)
        top_bar.findViewById<TextView>(R.id.right_id).text = "管理"

    }


    /**
     * Scrolls the list to the section for the letter touched on the side bar.
     */
    override fun onIndexChanged(index: String, position: Int) {
        patientAdapter.scrollToPosition(index, mDatabind.recyclerView)
    }


    override fun layoutId() =
        R.layout.fragment_patient
}
