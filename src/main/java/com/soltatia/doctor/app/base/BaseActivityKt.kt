/*
 * Base activity that adds application-wide view models, a loading dialog and short-lived tip
 * dialogs on top of BaseVmDbActivity. Loading and message dialogs are kept in separate fields, so
 * each new one replaces only its own kind. A pending auto-dismiss timer is cancelled before each
 * new message and at destroy.
 */
package com.soltatia.doctor.app.base

import android.content.res.Resources
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.soltatia.doctor.app.event.AppViewModel
import com.soltatia.doctor.app.event.EventViewModel
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.jessyan.autosize.AutoSizeCompat

abstract class BaseActivityKt<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    /**
     * Handle of the timer that closes messageDialog; replaced by each showMessage call.
     */
    private var dismissDisposable: Disposable? = null
    private var loadingDialog: QMUITipDialog? = null
    private var messageDialog: QMUITipDialog? = null


    /**
     * Application级别共享的AppViewModel
     */
    val shareViewModel: AppViewModel by lazy {
        // Runs on first access only; both models come from the same application provider, so every
        // activity shares one instance of each.
        if (application is BaseApp) {
            //这里使用到了BaseApp里面的ViewModelProvider
            (application as BaseApp).appViewModelProvider[AppViewModel::class.java]
        } else {
            throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        }
    }

    /**
     * 获取全局的EventViewModel，其实就是Application级别的viewModel
     */
    val eventViewModel: EventViewModel by lazy {
        if (application is BaseApp) {
            //这里使用到了BaseApp里面的ViewModelProvider
            (application as BaseApp).appViewModelProvider[EventViewModel::class.java]
        } else {
            throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        }
    }


    /**
     * 默认空实现，子类按需重写
     */
    override fun createObserver() {

    }

    override fun showLoading(message: String) {
        loadingDialog?.dismiss() // one loading at a time: an earlier one would stay on screen
        loadingDialog =
            QMUITipDialog.Builder(this@BaseActivityKt).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create()
        loadingDialog?.show()
    }
    
    fun showMessage(message: String, @QMUITipDialog.Builder.IconType type: Int) {
        // 新提示替换仍在显示的上一条
        dismissDisposable?.dispose()
        messageDialog?.dismiss()
        messageDialog = QMUITipDialog.Builder(this@BaseActivityKt).setIconType(type)
            .setTipWord(message)
            .create()
        messageDialog?.show()
        // 500毫秒后自动关闭提示
        dismissDisposable = Observable.timer(500, TimeUnit.MILLISECONDS).subscribe {
            messageDialog?.dismiss()
        }
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Final, so subclasses cannot skip this cleanup; disposing the timer keeps it from firing
     * after destruction.
     */
    final override fun destroy() {
        dismissDisposable?.dispose()
        loadingDialog?.dismiss()
        messageDialog?.dismiss()
    }

    abstract override fun layoutId(): Int
    abstract override fun initView(savedInstanceState: Bundle?)


    /**
     * Density is converted on every call, before the resources are returned, so inflation and
     * measurements use the adapted values.
     */
    override fun getResources(): Resources {
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        return super.getResources()
    }

}
