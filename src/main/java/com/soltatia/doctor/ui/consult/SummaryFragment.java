/*
 * Hosts the consultation summary screen: a top bar whose back button navigates up, a ViewPager2
 * whose pages come from SummaryAdapter, and a two-tab MagicIndicator above the pager. The title
 * list sets both the navigator's tab count and its labels. ViewPager2Helper.bind links the
 * indicator to the pager, and clicking a title sets the pager's current item.
 */
package com.soltatia.doctor.ui.consult;

import android.content.Context;
import android.os.Bundle;

import androidx.navigation.Navigation;

import com.soltatia.doctor.R;
import com.soltatia.doctor.adapter.SummaryAdapter;
import com.soltatia.doctor.app.base.BaseFragmentKt;
import com.soltatia.doctor.app.ext.CustomViewExtKt;
import com.soltatia.doctor.app.helper.ViewPager2Helper;
import com.soltatia.doctor.databinding.SummaryFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SummaryFragment extends BaseFragmentKt<SummaryViewModel, SummaryFragmentBinding> {

    private SummaryAdapter mAdapter;
    private List<String> mTitleDataList;

    @Override
    public void initView(Bundle savedInstanceState) {
        mDatabind.topBar.setTitle("问诊小结");
        CustomViewExtKt.addLeftIconTextButton(mDatabind.topBar, R.mipmap.back_1, "返回", R.id.back_id);
        mDatabind.topBar.findViewById(R.id.back_id).setOnClickListener(view1 -> Navigation.findNavController(view1).navigateUp());

        mDatabind.viewPager.setUserInputEnabled(true);
        // An offscreen limit of 2 keeps both pages alive, so switching tabs does not rebuild them.
        mDatabind.viewPager.setOffscreenPageLimit(2);
        mAdapter = new SummaryAdapter(this);
        mDatabind.viewPager.setAdapter(mAdapter);

        // The titles are "to be filled" (待填写) and "all" (全部); index 0 and 1 here are the indices
        // that a title click passes to setCurrentItem.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("待填写");
        mTitleDataList.add("全部");

        CommonNavigator mCommonNavigator = new CommonNavigator(mActivity);
        // Adjust mode splits the width evenly between the titles.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                commonPagerTitleView.setText(mTitleDataList.get(index));
                commonPagerTitleView.setTextSize(16);
                // Clicking a title moves the pager to that index; index is final so the lambda can
                // capture it.
                commonPagerTitleView.setOnClickListener(v -> mDatabind.viewPager.setCurrentItem(index));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline uses the primary color, matching the selected title color.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                indicator.setMode(1);
                indicator.setLineWidth(1);
                indicator.setXOffset(-100f);
                return indicator;
            }
        });
        mDatabind.magicIndicator.setNavigator(mCommonNavigator);
        ViewPager2Helper.bind(mDatabind.magicIndicator, mDatabind.viewPager);

    }

    @Override
    public void lazyLoadData() {
        super.lazyLoadData();
    }

    @Override
    public int layoutId() {
        return R.layout.summary_fragment;
    }

    /**
     * There are no data loads or observers here; each page fragment loads its own list.
     */
    @Override
    public void initData() {

    }

    @Override
    public void createObserver() {

    }
}
