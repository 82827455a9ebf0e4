/*
 * Bottom popup that pages through incoming video call items and passes taps on them to a listener
 * supplied by the caller. Items are added, removed and counted through one lazily created pager
 * adapter, so data calls work even before onCreate attaches it. Removing the last matching item
 * also closes the dialog.
 */
package com.soltatia.doctor.app.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.soltatia.doctor.R
import com.soltatia.doctor.adapter.VideoCallPagerAdapter
import com.soltatia.doctor.app.transformer.SliderTransformer
import com.soltatia.doctor.data.entity.resp.NotiOrderItemResp
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class BottomCallDialog(var activity: Context) : BottomPopupView(activity) {

    private val datalist = arrayListOf<NotiOrderItemResp>()

    /**
     * Created on first use, whether by a data call or by onCreate, and then shared by both.
     */
    private val videoCallPagerAdapter by lazy {
        VideoCallPagerAdapter(activity, arrayListOf())
    }

    private var callClickListener: OnCallClickListener? = null
    override fun onCreate() {
        super.onCreate()
        VideoCallPagerAdapter(activity, datalist)

        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        viewPager.adapter = videoCallPagerAdapter
        //设置缓存的页面数量
        viewPager.offscreenPageLimit = 3

        viewPager.setPageTransformer(SliderTransformer(2))
        val tvAllVideo = findViewById<TextView>(R.id.tv_all_video)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        tvAllVideo.clickNoRepeat {
            callClickListener?.checkAll()
        }

        // Answer taps read callClickListener when the tap happens, so a listener set after
        // onCreate still receives them.
        videoCallPagerAdapter.setOnCallListener(object : VideoCallPagerAdapter.OnCallListener {
            override fun call(businessId: String, accountId: String) {
                LogUtils.e("接听点击: $businessId -- $accountId")
                callClickListener?.onClick(businessId, accountId)
            }
        })
    }

    fun setData(notiOrderItemResp: NotiOrderItemResp) {
        videoCallPagerAdapter.setData(notiOrderItemResp)
    }

    fun removeData(businessId: String) {
        // Dismisses only when one item remains and it is the one being removed; e.g. with only "A"
        // shown, removeData("B") keeps the dialog open.
        if (videoCallPagerAdapter.itemCount <= 1) {
            if (videoCallPagerAdapter.containsData(businessId)) {
                dismiss()
            }
        }
        videoCallPagerAdapter.removeData(businessId)
    }

    fun getItemCount(): Int {
        return videoCallPagerAdapter.itemCount
    }

    fun clearData() {
        videoCallPagerAdapter.clearData()
    }

    fun setCallClickListener(callClickListener: OnCallClickListener?) {
        this.callClickListener = callClickListener
    }

    override fun getImplLayoutId(): Int = R.layout.layout_bottom_call

    /**
     * With a 2000-pixel window the popup is 1100 tall, capped at 1500.
     */
    override fun getMaxHeight(): Int = (0.75f * XPopupUtils.getWindowHeight(activity)).toInt()

    override fun getPopupHeight(): Int = (0.55f * XPopupUtils.getWindowHeight(activity)).toInt()

    /**
     * 回调
     */
    interface OnCallClickListener {
        fun onClick(
            businessId: String,
            accountId: String,
        )

        fun checkAll()
    }
}
