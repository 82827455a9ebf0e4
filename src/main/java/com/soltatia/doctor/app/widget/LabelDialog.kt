/*
 * Shows a centred popup of selectable labels in a flexbox list and reports the chosen ids through
 * OnConfirmListener, with no way to create a label. Clicking a row toggles its selected flag and
 * its id in labels. The confirm tap closes the popup only when at least one id is chosen.
 * setLabelData must run before the popup is created.
 */
package com.soltatia.doctor.app.widget

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.soltatia.doctor.R
import com.soltatia.doctor.adapter.LabelAdapter
import com.soltatia.doctor.app.ext.init
import com.soltatia.doctor.data.entity.LabelEntity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class LabelDialog(context: Context, var listener: OnConfirmListener) : CenterPopupView(context) {

    private val labelAdapter: LabelAdapter by lazy { LabelAdapter(arrayListOf()) }

    private var labels: ArrayList<String> = arrayListOf()

    private var labelData: MutableList<LabelEntity> = mutableListOf()

    override fun onCreate() {
        super.onCreate()

        val recyclerView = findViewById<RecyclerView>(R.id.rv_recycler)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        labelAdapter.setNewInstance(labelData)
        recyclerView.init(FlexboxLayoutManager(context, FlexDirection.ROW), labelAdapter)
        labelAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.getItem(position) as LabelEntity
            //标签
            val labelView = view as TextView
            // A selected row is greyed and its id removed, otherwise it is tinted and its id
            // added; flipping the flag afterwards keeps both in step, so three picks show 确认(3).
            if (entity.selected) {
                labelView.setTextColor(ColorUtils.getColor(R.color.color_666666))
                labels.remove(entity.id)
            } else {
                labelView.setTextColor(ColorUtils.getColor(R.color.color_0496A4))
                labels.add(entity.id)
            }
            tvConfirm.text = "确认(${labels.size})"
            entity.selected = !entity.selected
            adapter.notifyDataSetChanged()
        }

        val labelCount = findViewById<TextView>(R.id.tv_label_count)
        // Counts the rows given before creation, not the selected ones.
        labelCount.text = "患者标签(${labelData.size})"

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            if (labels.size > 0) {
                dismiss()
                // The dialog's own list is passed, not a copy.
                listener.onConfirm(labels)
            } else {
                ToastUtils.showShort("请选择标签")
            }
        }
    }

    fun setLabelData(datas: MutableList<LabelEntity>) {
        labelData = datas
    }

    interface OnConfirmListener {
        fun onConfirm(labels: ArrayList<String>)
    }

    override fun getMaxWidth() = super.getMaxWidth()

    override fun getMaxHeight() = (XPopupUtils.getWindowHeight(context) * .55f).toInt()

    override fun getPopupWidth() = super.getPopupWidth()

    override fun getPopupHeight() = (XPopupUtils.getWindowHeight(context) * .55f).toInt()

    override fun getImplLayoutId() = R.layout.dialog_custom_label
}
