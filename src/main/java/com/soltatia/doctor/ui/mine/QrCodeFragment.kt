/*
 * Shows the doctor's QR card. initView lays out the immersive title area, adds a back button and
 * fills the header from the cached account, while lazyLoadData asks the view model for the QR
 * content. The observer registered in createObserver turns that content into a bitmap and shows
 * it. onDestroy posts "status" on the "msg" channel of LiveDataBus, so listeners on that channel
 * are notified when this screen goes away.
 */
package com.soltatia.doctor.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.soltatia.doctor.R
import com.soltatia.doctor.app.base.BaseFragmentKt
import com.soltatia.doctor.app.ext.addLeftIconTextButton
import com.soltatia.doctor.app.imageloader.GlideEngine
import com.soltatia.doctor.app.utils.CacheUtil
import com.soltatia.doctor.app.utils.LiveDataBus
import com.soltatia.doctor.app.utils.QRCodeUtil
import com.soltatia.doctor.databinding.FragmentQrCodeBinding
import com.blankj.utilcode.util.ImageUtils
import com.gyf.immersionbar.ImmersionBar
import com.netease.nim.uikit.common.ui.imageview.HeadImageView
import com.qmuiteam.qmui.widget.QMUITopBar
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 *    desc   : 我的二维码
 */
class QrCodeFragment : BaseFragmentKt<QrCodeViewModel, FragmentQrCodeBinding>() {

    override fun layoutId(): Int {
        return R.layout.fragment_qr_code
    }

    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        // ImmersionBar pads the title_view for the status bar, so the title is not drawn under it.
        immersionBar.titleBar(requireView().findViewById<View>(R.id.title_view))
        immersionBar.init()

        val topBar = requireView().findViewById<QMUITopBar>(R.id.top_bar)
        // findViewById returns null when the layout has no top_bar, so the title and back button
        // are set up only when it is present.
        if (topBar != null) {
            topBar.setTitle("我的二维码")
            topBar.addLeftIconTextButton(R.drawable.back, "返回", R.id.back_id)

            // The button can only be found after addLeftIconTextButton has created it with
            // back_id.
            val backButton = topBar.findViewById<View>(R.id.back_id)
            backButton.clickNoRepeat {
                nav().navigateUp()
            }
        }

        val info = CacheUtil.getInstance().accountInfo
        // With no cached account, the head image and text fields keep whatever the layout defines.
        if (info != null) {
            GlideEngine.createGlideEngine().loadImage(mActivity, info.head, requireView().findViewById<HeadImageView>(R.id.hiv_doc_head))
            val tvNameJob = requireView().findViewById<TextView>(R.id.tv_name_job)
            // Name and professional title are joined by two spaces on a single line.
            tvNameJob.text = "${info.name}  ${info.profName}"
            val tvOrg = requireView().findViewById<TextView>(R.id.tv_org)
            tvOrg.text = info.orgName
            val tvHos = requireView().findViewById<TextView>(R.id.tv_hos)
            tvHos.text = info.departName
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The fetch waits for the lazy load, and the observer set up in createObserver renders the
        // result.
        mViewModel.getQrCode()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.qrUrl.observe(this, Observer {
            // The content string, a size of 780, the qrcode drawable converted to a bitmap, and a
            // logo ratio of 0.2 are passed to QRCodeUtil.
            val bitmap = QRCodeUtil.createQRCodeBitmap(
                it,
                780,
                ImageUtils.drawable2Bitmap(resources.getDrawable(R.drawable.qrcode)),
                0.2f//Logo在二维码中的比例
            )
            requireView().findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(bitmap)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every destruction of this fragment sends "status", whether or not the QR code was ever
        // loaded.
        LiveDataBus.get().with("msg").postValue("status")
    }
}
