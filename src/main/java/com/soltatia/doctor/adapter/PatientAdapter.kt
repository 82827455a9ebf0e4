/*
 * Shows patients under letter headers. Header rows are fresh PatientInfo objects with only
 * headTitle set, and patient rows have an empty headTitle. sortData sorts the raw patients with
 * PyComparator, inserts a header wherever the section changes, and replaces the adapter data;
 * scrollToPosition later searches that data for a section's first row. The shared isShow flag
 * toggles the checkboxes on all rows, and the select helpers only touch rows with an empty
 * headTitle.
 */
package com.soltatia.doctor.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import com.soltatia.doctor.R
import com.soltatia.doctor.app.utils.AppUtils
import com.soltatia.doctor.app.utils.BirthdayToAgeUtil
import com.soltatia.doctor.app.utils.PyComparator
import com.soltatia.doctor.data.entity.PatientInfo
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.util.Collections
import java.util.LinkedList
import java.util.regex.Pattern

class PatientAdapter(data: MutableList<PatientInfo>) :
    BaseSectionQuickAdapter<PatientInfo, BaseViewHolder>(
        R.layout.layout_item_patient_header,
        R.layout.layout_item_patient,
        data
    ) {

    /**
     * When true, every patient row's checkbox is visible. Change it through showSelected so the
     * rows are redrawn.
     */
    var isShow = false

    @SuppressLint("SetTextI18n")
    override fun convertHeader(helper: BaseViewHolder, item: PatientInfo) {
        // Headers are shown upper-case, so a section titled "a" displays as "A".
        helper.setText(R.id.tv_head, item.headTitle.uppercase())
    }

    @SuppressLint("ResourceType")
    override fun convert(holder: BaseViewHolder, item: PatientInfo) {
        val age = BirthdayToAgeUtil.BirthdayToAge(item.birthday)  //年龄
        // Only "1" maps to 男; any other value maps to 女.
        val sex = if (item.sex == "1") "男" else "女"
        //名字
        holder.setText(R.id.tv_name, "${item.name.trim()}  $sex  ${age}岁")
        //复选框
        val cb = holder.getView<CheckBox>(R.id.cb_select)
        cb.visibility = if (isShow) View.VISIBLE else View.GONE
        cb.isChecked = item.selected
        //头像
        val iv_head = holder.getView<TextView>(R.id.iv_avatar)
        // The avatar shows the first character of the untrimmed name, and is left blank for an
        // empty name.
        iv_head.text = if (item.name.isNotEmpty()) item.name.substring(0, 1) else ""
        //随机背景颜色
        val drawable = iv_head.background as GradientDrawable
        // A new color is requested on every bind, so the avatar's color can change whenever the
        // row is rebound.
        drawable.setColor(ColorUtils.getColor(AppUtils.getRandomColor()))
        //标签容器
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.ll_label_container)
        if (item.patientTags != null) {  //有标签
            flexboxLayout.visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_none).visibility = View.GONE
            //显示用户标签
            val tags = item.patientTags
            if (tags != null) {
                // Row views are recycled, so the previous patient's chips must be removed before
                // this patient's tags are added.
                flexboxLayout.removeAllViews()
                for (tag in tags) {
                    //代码填充属性
                    val roundButton = LayoutInflater.from(context)
                        .inflate(
                            R.layout.layout_patient_item_label, flexboxLayout, false
                        ) as QMUIRoundButton
                    roundButton.text = tag.name
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Margins are raw pixels: 4 on top and 30 on the right.
                    layoutParams.setMargins(0, 4, 30, 0);
                    flexboxLayout.addView(roundButton, layoutParams)
                }
            }
        } else {  //无标签
            flexboxLayout.visibility = View.GONE
            holder.getView<TextView>(R.id.tv_none).visibility = View.VISIBLE
        }
    }

    fun showSelected(isShow: Boolean) {
        this.isShow = isShow
        notifyDataSetChanged()
    }

    //全选
    fun selectAll() {
        for (item in data) {
            // Header rows are skipped, so only patients become selected.
            if (TextUtils.isEmpty(item.headTitle)) {
                item.selected = true
            }
        }
        notifyDataSetChanged()
    }

    //全不选
    fun unSelectAll() {
        for (item in data) {
            if (TextUtils.isEmpty(item.headTitle)) {
                item.selected = false
            }
        }
        notifyDataSetChanged()
    }

    //查询选中
    val allSelect: MutableList<PatientInfo> get() {
        val result = mutableListOf<PatientInfo>()
        for (item in data) {
            if (item.selected) result.add(item)
        }
        return result
    }

    //获取非头部数据个数
    val contentCount: Int get() {
        val result = mutableListOf<PatientInfo>()
        for (item in data) {
            if (TextUtils.isEmpty(item.headTitle)) result.add(item)
        }
        return result.size
    }

    fun isAllSelected(): Boolean {
        // With no patients both sides are 0, so this returns true.
        return allSelect.size == contentCount
    }

    //排序和索引
    fun sortData(listData: ArrayList<PatientInfo>) {
        // Sorts the caller's list in place before the grouped copy is built.
        Collections.sort(listData, PyComparator())
        val items = LinkedList<PatientInfo>()

        //英文字母正则匹配
        val pattern = Pattern.compile("[a-zA-Z]")
        for ((index, patient) in listData.withIndex()) {
            //添加头部
            if (index == 0) {
                val header = PatientInfo()
                var letter: String = patient.pinyinName.substring(0, 1)
                if (!pattern.matcher(letter).matches()) {  //不是字母
                    letter = "#"
                    header.headTitle = letter
                    items.add(header)
                    items.add(patient)
                } else {  //是字母
                    header.headTitle = letter
                    items.add(header)
                    items.add(patient)
                }
            }

            // Each pass adds the next patient, preceded by a header when its section differs. For
            // example, sections A, A, B give [A, p0, p1, B, p2]; a single patient yields just its
            // header and itself.
            if (index < listData.size - 1) {
                val nextPatient = listData[index + 1]
                val section = patient.section  // non-letters all under "#", letters whatever their case
                val nextSection = nextPatient.section
                if (section != nextSection) {
                    //添加头部
                    val patientEntity = PatientInfo()
                    patientEntity.headTitle = nextSection
                    items.add(patientEntity)
                    items.add(nextPatient)
                } else {
                    items.add(nextPatient)
                }
            }
        }
        // Replaces the adapter's data with the grouped list and refreshes it.
        setNewInstance(items)
    }

    //定位
    fun scrollToPosition(idx: String?, recyclerView: RecyclerView) {
        if (data.isNotEmpty()) {
            for ((position, item) in data.withIndex()) {
                Log.e("TAG", "scrollToPosition: idx:$idx -- ${item.pinyinName}  position:$position")
                // Rows with an empty pinyinName are skipped. If no section equals idx, nothing
                // scrolls.
                if (!TextUtils.isEmpty(item.pinyinName)) {
                    if (TextUtils.equals(idx, item.section)) {
                        recyclerView.smoothScrollToPosition(position)
                        return  // the section's first patient
                    }
                }
            }
        }
    }
}
