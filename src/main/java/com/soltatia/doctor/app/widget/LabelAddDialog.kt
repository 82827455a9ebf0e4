/*
 * Shows a centred popup where the labels given to setLabelData are toggled as flexbox chips, and a
 * new label can be created, then hands the chosen ids to OnConfirmListener. Row clicks and the add
 * result both feed labels, and the "addLabel" bus event switches the confirm button into add mode.
 * setLabelData must run before the popup is created, because onCreate hands labelData to the
 * adapter, and onDismiss empties all of this state.
 */
package com.soltatia.doctor.app.widget

import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.soltatia.doctor.R
import com.soltatia.doctor.adapter.AddLabelAdapter
import com.soltatia.doctor.app.ext.init
import com.soltatia.doctor.app.utils.LiveDataBus
import com.soltatia.doctor.data.entity.LabelEntity
import com.soltatia.doctor.data.entity.req.LabelReq
import com.soltatia.doctor.ui.label.LabelViewModel
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class LabelAddDialog(
    val activity: AppCompatActivity,
    private val labelViewModel: LabelViewModel,
    var listener: OnConfirmListener
) :
    CenterPopupView(activity) {

    private val labelAdapter: AddLabelAdapter by lazy { AddLabelAdapter(arrayListOf()) }

    /**
     * Ids of the selected labels, in click order; its size is the number shown on the confirm
     * button.
     */
    private var labels: ArrayList<String> = arrayListOf()

    private var labelData: MutableList<LabelEntity> = mutableListOf()

    override fun onCreate() {
        super.onCreate()

        val recyclerView = findViewById<RecyclerView>(R.id.rv_recycler)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)

        // labelData is handed to the adapter here, so a list passed to setLabelData after creation
        // is not shown by this popup.
        labelAdapter.setNewInstance(labelData)//自定义标签
        recyclerView.init(FlexboxLayoutManager(context, FlexDirection.ROW), labelAdapter)
        labelAdapter.addChildClickViewIds(R.id.tv_label)
        labelAdapter.setOnItemChildClickListener { adapter, view, position ->
            LogUtils.e("点击了$position")
            val entity = adapter.getItem(position) as LabelEntity
            //标签
            val labelView = view.findViewById<TextView>(R.id.tv_label)
            // The stored flag decides the direction: a selected row is greyed and its id dropped,
            // otherwise tinted and its id added; the flag is flipped only afterwards.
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

        LiveDataBus.get().with("addLabel", String::class.java)
            .observe(activity, Observer {
                // Non-empty text from the bus puts the button into add mode, which the click
                // handler below checks; empty text returns it to plain confirm.
                tvConfirm?.text = if (it.isNotEmpty()) "新增" else "确认"
            })

        val labelCount = findViewById<TextView>(R.id.tv_label_count)
        labelCount.text = "患者标签(${labelData.size})"

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            // In add mode the tap asks for a new label built from the adapter's text instead of
            // closing; the created label arrives through addResult below.
            if (tvConfirm.text == "新增") {
                val params = LabelReq(null, labelAdapter.getStr())
                labelViewModel.addLabel(params)
            } else {
                if (labels.size > 0) {
                    dismiss()
                    listener.onConfirm(ArrayList(labels)) // onDismiss clears labels while the request may still read them
                } else {
                    ToastUtils.showShort("请选择标签")
                }
            }
        }
        //监听添加结果
        labelViewModel.addResult.observe(activity, Observer {
            it?.let {
                it.selected = true
                // The created label counts as selected at once; for example, two picked rows plus
                // one created label show 确认(3).
                labels.add(it.id)
                tvConfirm.text = "确认(${labels.size})"
                labelAdapter.addData(labelData.size, it) // notifies the insert itself
                // With four rows, the label is inserted at index 4 and row 3 is refreshed; this
                // relies on the adapter holding labelData itself, so its size already includes the
                // new row.
                labelAdapter.notifyItemChanged(labelData.size - 2) // the row before no longer holds the new-label field
            }
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        labelData.clear()
        labels.clear()
        // LiveData replays its last value to a new observer; resetting it to null, which the
        // let-block skips, keeps a previously added label from being added again.
        labelViewModel.addResult.postValue(null)
        labelAdapter.reset()
    }

    fun setLabelData(datas: MutableList<LabelEntity>) {
        labelData = datas
    }

    interface OnConfirmListener {
        fun onConfirm(labels: ArrayList<String>)
    }

    override fun getMaxWidth() = super.getMaxWidth()

    /**
     * Caps the popup at 55% of the window height, for example 1100 px of a 2000 px window;
     * getPopupHeight returns the same value.
     */
    override fun getMaxHeight() = (XPopupUtils.getWindowHeight(context) * .55f).toInt()

    override fun getPopupWidth() = super.getPopupWidth()

    override fun getPopupHeight() = (XPopupUtils.getWindowHeight(context) * .55f).toInt()

    override fun getImplLayoutId() = R.layout.dialog_custom_label
}
