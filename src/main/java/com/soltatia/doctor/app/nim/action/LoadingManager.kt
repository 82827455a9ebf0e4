package com.soltatia.doctor.app.nim.action

import android.app.Activity
import com.blankj.utilcode.util.ThreadUtils
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * 会话面板按钮动作的加载框，可在任意线程关闭
 */
object LoadingManager {
    /**
     * At most one dialog at a time: showing a new one dismisses the previous one. Showing must
     * happen on the UI thread.
     */
    private var dialog: QMUITipDialog? = null

    fun showLoadingDialog(activity: Activity) {
        dialog?.dismiss()
        dialog = QMUITipDialog.Builder(activity)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("加载中...")
            .create()
        dialog?.show()
    }

    fun dismissDialog() {
        ThreadUtils.runOnUiThread {
            dialog?.dismiss()
            // Clearing the reference makes any later dismiss call do nothing.
            dialog = null
        }
    }
}
