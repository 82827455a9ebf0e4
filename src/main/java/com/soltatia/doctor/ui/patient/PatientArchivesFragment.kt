/*
 * Shows a health-record screen with a styled top bar and back button above a sticky-section list
 * of collapsible groups. initView sets up the status bar and top bar, then initSectionLayout
 * attaches the layout manager and adapter, installs the click callback and loads the sections. The
 * adapter is created lazily and kept for the fragment's life, so the callback and setData act on
 * the same instance. onDestroy posts to the "msg" channel on LiveDataBus, then releases the
 * immersion bar.
 */
package com.soltatia.doctor.ui.patient

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltatia.doctor.R
import com.soltatia.doctor.adapter.QMSectionAdapter
import com.soltatia.doctor.app.base.BaseFragmentKt
import com.soltatia.doctor.app.ext.addLeftIconTextButton
import com.soltatia.doctor.app.utils.LiveDataBus
import com.soltatia.doctor.data.entity.SectionHeader
import com.soltatia.doctor.data.entity.SectionItem
import com.soltatia.doctor.databinding.FragmentPatientArchivesBinding
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class PatientArchivesFragment : BaseFragmentKt<PatientArchivesViewModel, FragmentPatientArchivesBinding>() {

    override fun layoutId() = R.layout.fragment_patient_archives

    private val adapter: QMSectionAdapter by lazy {  QMSectionAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        // Pads the title view for the status bar and uses light status-bar text over it.
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<View>(R.id.title_view))
            .statusBarDarkFont(false)
            .init()
        //初始化 topbar
        requireView().findViewById<QMUITopBar>(R.id.top_bar)?.apply {
            setTitle("健康档案")
            addLeftIconTextButton(R.drawable.back, "返回", R.id.back_id)
            // clickNoRepeat ignores rapid repeat taps, so one press navigates up only once.
            findViewById<View>(R.id.back_id).clickNoRepeat {
                nav().navigateUp()
            }
        }
        initSectionLayout()
    }

    private fun initSectionLayout(){
        // A vertical list that is not reversed.
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<QMUIStickySectionLayout>(R.id.section_layout).setLayoutManager(layoutManager)
        requireView().findViewById<QMUIStickySectionLayout>(R.id.section_layout).setAdapter(adapter);
        adapter.setCallback(object : QMUIStickySectionAdapter.Callback<SectionHeader, SectionItem>{
            override fun loadMore(
                section: QMUISection<SectionHeader, SectionItem>?,
                loadMoreBefore: Boolean
            ) {
            }

            override fun onItemClick(holder: QMUIStickySectionAdapter.ViewHolder?, position: Int) {
                // A sticky-header holder is drawn over the list rather than at its own row, so the
                // position passed in is used for it, while other holders report their own adapter
                // position.
                val adapterPosition = if(!holder!!.isForStickyHeader) holder.adapterPosition else position
                // Folds or unfolds the section at that position.
                adapter.toggleFold(adapterPosition, true)
            }

            override fun onItemLongClick(
                holder: QMUIStickySectionAdapter.ViewHolder?,
                position: Int
            ): Boolean {
                // Returning false leaves long clicks unhandled.
                return false
            }
        })
        // Builds four sections, "header1" to "header4", all starting unfolded.
        val sections = arrayListOf<QMUISection<SectionHeader, SectionItem>>()
        for (i in 1..4){
            sections.add(createSection("header$i",false))
        }
        adapter.setData(sections)
    }

    private fun createSection(
        headerText: String,
        isFold: Boolean
    ): QMUISection<SectionHeader, SectionItem> {
        val header = SectionHeader(headerText)
        val list: MutableList<SectionItem> =
         ArrayList()
        // The range 0..10 is inclusive, so each section gets 11 items, "item:0" to "item:10".
        for (i in 0..10) {
            list.add(SectionItem("item:$i"))
        }
        // The third argument is the section's initial fold state.
        return QMUISection(header, list, isFold)
    }

    override fun onDestroy() {
        //通知 "msg" 通道的观察者
        LiveDataBus.get().with("msg").postValue("status")
        // The bus is notified before the fragment's own teardown runs.
        super.onDestroy()
        ImmersionBar.destroy(this, false);
    }
}
