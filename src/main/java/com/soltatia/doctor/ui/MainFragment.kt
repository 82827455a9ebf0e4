/*
 * Hosts three fixed pages in a ViewPager2 with swiping turned off, so only the three tab views
 * change pages. A tab click calls setCurrentItem, the page-change callback then calls selectTab,
 * and onViewStateRestored calls it again after the pager restores its page. As a result, the
 * selected state and text color of the tabs always follow the pager's current item.
 */
package com.soltatia.doctor.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ColorUtils
import com.soltatia.doctor.R
import com.soltatia.doctor.app.base.BaseFragmentKt
import com.soltatia.doctor.databinding.FragmentMainBinding
import com.soltatia.doctor.ui.home.HomeFragment
import com.soltatia.doctor.ui.mine.MineFragment
import com.soltatia.doctor.ui.patient.PatientFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

// 首页 / 患者 / 我的 三个 tab
class MainFragment : BaseFragmentKt<BaseViewModel, FragmentMainBinding>() {

    /**
     * A getter, so each access reads the current binding and never holds TextViews from an earlier
     * view.
     */
    private val tabs get() = listOf(mDatabind.tvHome, mDatabind.tvPatient, mDatabind.tvMine)

    override fun layoutId() = R.layout.fragment_main

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewPager.isUserInputEnabled = false
        // A limit of 3 covers every neighbour of each of the three pages, so pages stay created
        // when switching instead of being rebuilt.
        mDatabind.viewPager.offscreenPageLimit = 3
        // Pages belong to the child fragment manager and the view's lifecycle, so they go away
        // with this fragment's view.
        mDatabind.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount() = 3

            // getItemCount is 3, so only position 2 reaches the else branch.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeFragment()
                1 -> PatientFragment()
                else -> MineFragment()
            }
        }
        mDatabind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
        // Jumps without animation; the tab highlight is updated by the onPageSelected callback,
        // not here.
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { mDatabind.viewPager.setCurrentItem(index, false) } }
    }

    // 返回本页时 ViewPager2 恢复了页码，tab 跟着恢复
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        selectTab(mDatabind.viewPager.currentItem)
    }

    /**
     * For position 1, tvPatient becomes selected with color_0496A4, and the other two are
     * unselected with color_666666.
     */
    private fun selectTab(position: Int) {
        tabs.forEachIndexed { index, tab ->
            tab.isSelected = index == position
            tab.setTextColor(ColorUtils.getColor(if (index == position) R.color.color_0496A4 else R.color.color_666666))
        }
    }
}
