/*
 * Shows the page passed as the "url" extra in a WebView with JavaScript and DOM storage enabled,
 * and puts each page's title into the top bar. start() builds the extra and launches the activity
 * from the main thread. The back button finishes the activity.
 */
package com.soltatia.doctor.ui

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.soltatia.doctor.R
import com.soltatia.doctor.app.base.BaseActivityKt
import com.soltatia.doctor.app.ext.addLeftIconTextButton
import com.soltatia.doctor.databinding.ActivityWebBinding

class WebActivity : BaseActivityKt<WebViewModel, ActivityWebBinding>() {

    companion object {
        // 也从网络回调线程调用（MsgViewHolderPrescription），ActivityUtils 的活动列表只在主线程读写
        @JvmStatic
        fun start(url: String) = ThreadUtils.runOnUiThread {
            val bundle = Bundle()
            bundle.putString("url", url)
            // The key "url" must match the one read in initView.
            ActivityUtils.startActivity(bundle, WebActivity::class.java)
        }
    }

    override fun layoutId() = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.topBar.addLeftIconTextButton(R.drawable.back, "返回", R.id.back_id).setOnClickListener { finish() }
        mDatabind.webView.settings.javaScriptEnabled = true
        mDatabind.webView.settings.domStorageEnabled = true
        // Setting a WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        mDatabind.webView.webViewClient = WebViewClient()
        mDatabind.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // Runs on every title change, so the top bar follows each page the user navigates
                // to.
                mDatabind.topBar.setTitle(title)
            }
        }
        mDatabind.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
