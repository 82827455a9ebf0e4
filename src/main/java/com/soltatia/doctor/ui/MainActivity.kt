/*
 * Watches for a local "action_accept_video" broadcast and opens the call screen for the order in
 * it, and checks for an app update at start-up. The receiver is registered in initView and
 * unregistered in onDestroy, so it is active only while this activity exists. The version check
 * posts to updateResult, and the observer in createObserver decides whether UpdateManager shows
 * its dialog.
 */
package com.soltatia.doctor.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.netease.nim.avchatkit.activity.AVChatActivity
import com.soltatia.doctor.R
import com.soltatia.doctor.app.base.BaseActivityKt
import com.soltatia.doctor.app.utils.CacheUtil
import com.soltatia.doctor.data.entity.VideoOrderInfo
import com.soltatia.doctor.databinding.ActivityMainBinding
import com.soltatia.doctor.ui.logic.UpdateManager

class MainActivity : BaseActivityKt<MainViewModel, ActivityMainBinding>() {

    companion object {
        const val TAG = "MainActivity"
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, compared with the time
         * elapsed since the cached currentMills.
         */
        private const val REMIND_LATER_MILLS = 24 * 60 * 60 * 1000L
    }

    // 视频问诊接单成功后打开通话界面
    private val acceptReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The sender must put a VideoOrderInfo under "orderInfo"; the cast is to a non-null
            // type, so a missing extra throws here.
            val orderInfo = intent.getSerializableExtra("orderInfo") as VideoOrderInfo
            AVChatActivity.launch(this@MainActivity, orderInfo.createrId)
        }
    }

    override fun layoutId() = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy; both use the same receiver instance, so the
        // unregister call finds it.
        LocalBroadcastManager.getInstance(this).registerReceiver(acceptReceiver, IntentFilter("action_accept_video"))
        mViewModel.checkVersion()
    }

    override fun createObserver() {
        mViewModel.updateResult.observe(this, Observer {
            if (it == null) return@Observer
            val cache = CacheUtil.getInstance()
            // 非强制更新时，跳过的版本和"下次再说"一天内不再提示
            val silenced = it.appUpdateType != "1" && (it.version == cache.jumpVersion ||
                    System.currentTimeMillis() - cache.currentMills < REMIND_LATER_MILLS)
            if (!silenced) {
                UpdateManager.getInstance().setContext(this).showCheckVersionDialog(it)
            }
        })
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches an activity that is being
        // torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(acceptReceiver)
        super.onDestroy()
    }
}
