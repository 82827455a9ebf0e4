/*
 * Supplies exactly two ViewPager2 pages, each a WriteListFragment constructed with its page index,
 * 0 or 1.
 */
package com.soltatia.doctor.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.soltatia.doctor.ui.consult.WriteListFragment

// 问诊小结：待填写 / 全部
class SummaryAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = WriteListFragment(position)
}
