/*
 * Adds a chat input-panel button that opens a prescription for the stored consultation order. A
 * click reads the order number and runs a flow in a new IO coroutine. The flow fetches the order
 * detail and stops with a toast when the status forbids prescribing. Otherwise it requests the
 * prescription and opens WebActivity with the returned data. A loading dialog covers the whole
 * request.
 */
package com.soltatia.doctor.app.nim.action

import com.soltatia.doctor.R
import com.soltatia.doctor.data.repository.HttpRequestManager
import com.soltatia.doctor.ui.WebActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.netease.nim.uikit.business.preference.UserPreferences
import com.netease.nim.uikit.business.session.actions.BaseAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 自定义扩展面板按钮动作，当用户点击自定义按钮时触发
 */
class PrescriptionAction :
    BaseAction(R.mipmap.prescription, R.string.input_panel_prescription) {
    override fun onClick() {
        // A missing preference gives the empty default, which leads to the error toast below.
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
        // The branches that end early close this dialog themselves, because emptyFlow gives the
        // collector nothing.
        LoadingManager.showLoadingDialog(activity)
        launchUI {
            flow {
                emit(HttpRequestManager.apiService.getOrderDetail(orderNo))
            }.flatMapConcat {
                if (it.code == 0) {
                    // Statuses 0, 1 and 2 end with a toast saying what must be done first; any
                    // other status, for example 3, goes on to the prescription request.
                    when (it.data.status) {
                        0, 1 -> {
                            // This upstream block runs under flowOn(Dispatchers.IO), so the UI
                            // calls are moved to Main.
                            withContext(Dispatchers.Main) {
                                LoadingManager.dismissDialog()
                                ToastUtils.showShort("请先结束问诊，才能开处方。")
                            }
                            emptyFlow()
                        }
                        2 -> {
                            withContext(Dispatchers.Main) {
                                LoadingManager.dismissDialog()
                                ToastUtils.showShort("请先填写问诊小结，才能开处方。")
                            }
                            emptyFlow()
                        }
                        else -> {
                            // flatMapConcat collects this inner flow, so the collector gets only
                            // the prescription response.
                            flow {
                                emit(
                                    HttpRequestManager.apiService.prescription(orderNo)
                                )
                            }
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        LoadingManager.dismissDialog()
                        ToastUtils.showShort(it.msg)
                    }
                    emptyFlow()
                }
            }.onStart {
                //不做处理
            }.flowOn(Dispatchers.IO)
            .onCompletion {
                // This runs on errors too, before catch swallows them, so a failed request still
                // closes the dialog.
                LoadingManager.dismissDialog()
            }.catch {
                //异常不做处理
            }.collect { value ->
                LogUtils.e(value.msg)
                LoadingManager.dismissDialog()
                if (value.code == 0) {
                    WebActivity.start(value.data)
                } else {
                    ToastUtils.showShort(value.msg)
                }
            }
        }
    }

    /**
     * Each call creates a new standalone scope that is not tied to the activity's lifecycle.
     */
    private fun launchUI(block: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { block() }
    }
}
