/*
 * Shows the labels from getPatientLabels in a wrapping flex grid and lets the user pick several,
 * collecting the picks in a local list. Data is requested by lazyLoadData and again whenever
 * refreshTip emits 2. Each result replaces the adapter contents and re-applies any selection
 * already held in eventViewModel.selectedLabels. Tapping a label toggles it, reset clears
 * everything, and confirm posts the list back to eventViewModel and navigates up.
 */
package com.soltatia.doctor.ui.label

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.soltatia.doctor.R
import com.soltatia.doctor.adapter.LabelAdapter
import com.soltatia.doctor.app.base.BaseFragmentKt
import com.soltatia.doctor.app.ext.addLeftIconTextButton
import com.soltatia.doctor.app.ext.init
import com.soltatia.doctor.data.entity.LabelEntity
import com.soltatia.doctor.databinding.FragmentLabelListBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class LabelListFragment : BaseFragmentKt<LabelViewModel, FragmentLabelListBinding>() {


    /**
     * Holds the currently selected entries; this list object itself, not a copy, is what gets
     * posted to selectedLabels.
     */
    private var labels = ArrayList<LabelEntity>()

    private val labelAdapter by lazy {
        LabelAdapter(arrayListOf())
    }

    override fun layoutId(): Int = R.layout.fragment_label_list

    override fun initView(savedInstanceState: Bundle?) {

        requireView().findViewById<QMUITopBar>(R.id.top_bar).apply {
            setTitle("标签列表")
            addLeftIconTextButton(R.mipmap.back_1, "返回", R.id.back_id).setOnClickListener {
                LogUtils.e("List:${labels.size}")
                requireView().nav().navigateUp()
            }
        }

        // ROW with FLEX_START lays labels out left to right and wraps them onto new lines,
        // tag-style.
        val manager = FlexboxLayoutManager(requireContext())
        manager.flexDirection = FlexDirection.ROW
        manager.justifyContent = JustifyContent.FLEX_START

        requireView().findViewById<RecyclerView>(R.id.recyclerView).init(manager, labelAdapter)

        // Toggle the tapped label's selection and keep the selected list in sync
        labelAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as LabelEntity
            val tv = view as TextView
            // The branch reads the old selected flag, which is only flipped at the end, so a
            // selected label is greyed and removed while an unselected one is coloured and added.
            if (bean.selected) {
                tv.setTextColor(ColorUtils.getColor(R.color.color_666666))
                labels.remove(bean)
            } else {
                tv.setTextColor(ColorUtils.getColor(R.color.color_0496A4))
                labels.add(bean)
            }
            bean.selected = !bean.selected
            adapter.notifyDataSetChanged()
        }

        requireView().findViewById<QMUIRoundButton>(R.id.btn_reset)
            .setChangeAlphaWhenPress(true)
        requireView().findViewById<QMUIRoundButton>(R.id.btn_reset).clickNoRepeat {
            // Posting the emptied list tells observers that nothing is selected, while the screen
            // stays open.
            labels.clear()
            labelAdapter.reset()
            eventViewModel.selectedLabels.postValue(labels)
        }

        requireView().findViewById<QMUIRoundButton>(R.id.btn_confirm)
            .setChangeAlphaWhenPress(true)
        requireView().findViewById<QMUIRoundButton>(R.id.btn_confirm).clickNoRepeat {
            eventViewModel.selectedLabels.postValue(labels)
            nav().navigateUp()
        }


    }

    override fun lazyLoadData() {
        mViewModel.getPatientLabels(true)
    }


    override fun createObserver() {
        mViewModel.labelResult.observe(this, Observer {
            labelAdapter.setNewInstance(it.listData)

            val selectedLabels = eventViewModel.selectedLabels.value
            selectedLabels?.let {
                LogUtils.e("------selectedLabels------")
                // Filtering prevents duplicates: if labels already holds A and selectedLabels is
                // [A, B], only B is added.
                labels.addAll(selectedLabels.filter { it !in labels })
                labelAdapter.updateSelected(selectedLabels)
            }
        })
        eventViewModel.refreshTip.observe(this, Observer {
            // Only the value 2 triggers a reload; any other value is ignored.
            if (it == 2) {
                mViewModel.getPatientLabels(true)
            }
        })
    }

    /**
     * The loading hooks are empty, so no indicator appears while labels load.
     */
    override fun showLoading(message: String) {}

    override fun dismissLoading() {}

}
