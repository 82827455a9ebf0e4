/*
 * Base for fragments that pair a view model with data binding. It adds lazy access to two app-wide
 * view models taken from the application's provider, which requires the application to be a
 * BaseApp. It also manages a single QMUI loading dialog: showLoading replaces any dialog still
 * open, dismissLoading hides it, and onDestroyView closes it before the view goes.
 */
package com.soltatia.doctor.app.base

import androidx.databinding.ViewDataBinding
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.soltatia.doctor.app.event.AppViewModel
import com.soltatia.doctor.app.event.EventViewModel
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseFragmentKt<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    /**
     * The dialog currently on screen, or the last one shown; dismissLoading hides it but keeps the
     * reference.
     */
    private var loadingDialog: QMUITipDialog? = null

    /**
     * Application级别共享的AppViewModel
     */
    val shareViewModel: AppViewModel by lazy {
        (mActivity.application as BaseApp).appViewModelProvider[AppViewModel::class.java]
    }

    /**
     * 全局的EventViewModel
     */
    val eventViewModel: EventViewModel by lazy {
        (mActivity.application as BaseApp).appViewModelProvider[EventViewModel::class.java]
    }

    /**
     * Empty default, so subclasses without observers need not override it.
     */
    override fun createObserver() {
    }

    override fun showLoading(message: String) {
        loadingDialog?.dismiss() // one loading at a time: an earlier one would stay on screen
        loadingDialog = QMUITipDialog.Builder(mActivity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(message)
            .create()
        loadingDialog?.show()
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Dismisses first, so a loading dialog still open when the view is torn down does not stay on
     * screen.
     */
    override fun onDestroyView() {
        loadingDialog?.dismiss()
        super.onDestroyView()
    }
}
