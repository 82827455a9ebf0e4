package com.soltatia.doctor.app.nim.action

import com.soltatia.doctor.R
import com.blankj.utilcode.util.ToastUtils
import com.netease.nim.uikit.business.preference.UserPreferences
import com.netease.nim.uikit.business.session.actions.BaseAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 自定义扩展面板按钮动作，当用户点击自定义按钮时触发
 */
class PrescriptionAction :
    BaseAction(R.mipmap.prescription, R.string.input_panel_prescription) {
    override fun onClick() {
        val orderNo = UserPreferences.getString("orderNo", "")

        //有订单号时获取处方，否则提示出错
        if (orderNo.isNotEmpty()) {
            getPrescription(orderNo)
        } else {
            ToastUtils.showShort("似乎出了点问题...")
        }
    }


    /**
     * 获取处方
     *
     * @param orderNo 订单orderNo
     */
    fun getPrescription(orderNo: String) {
        LoadingManager.showLoadingDialog(activity)
        launchUI(PrescriptionActionGetPrescriptionClosure(orderNo))
    }

    private fun launchUI(block: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.IO).launch(block = PrescriptionActionLaunchUIClosure(block))
    }
}
