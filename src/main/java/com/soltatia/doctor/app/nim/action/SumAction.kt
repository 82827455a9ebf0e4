/*
 * An input-panel action in a chat session that takes the user to the consultation summary screen
 * for the order number kept in preferences. A click reads that number, fetches the order detail on
 * an IO coroutine, and then either opens SummaryActivity directly or, for status 0 or 1, first
 * asks to end the consultation. Once ending succeeds, a custom tip message goes to the P2P
 * account, an "unread_count" event is posted, and the summary screen opens. Both network calls run
 * through launch, whose exception handler dismisses the loading dialog and shows the error
 * message.
 */
package com.soltatia.doctor.app.nim.action

import android.content.Intent
import com.soltatia.doctor.R
import com.soltatia.doctor.app.utils.LiveDataBus
import com.soltatia.doctor.data.repository.HttpRequestManager
import com.soltatia.doctor.ui.consult.SummaryActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.netease.nim.uikit.business.preference.UserPreferences
import com.netease.nim.uikit.business.session.actions.BaseAction
import com.netease.nim.uikit.custom.attachment.TipMsgAttachment
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SumAction : BaseAction(R.mipmap.result, R.string.input_panel_summary) {

    override fun onClick() {
        // A missing key yields the empty default, so the click falls through to the toast branch.
        var orderNo = UserPreferences.getString("orderNo", "")
        if (orderNo.isNotEmpty()) {
            summary(orderNo)
        } else {
            ToastUtils.showShort("似乎出了点问题...")
        }
    }

    // 订单状态为 0 或 1 时需先结束问诊，否则直接进入问诊小结页面
    private fun summary(orderNo: String) {
        launch {
            LogUtils.e("SumAction")
            var apiRes = HttpRequestManager.apiService.getOrderDetail(orderNo)
            // An unsuccessful response ends the coroutine here with no message to the user.
            if (apiRes.isSucces) {
                var data = apiRes.data
                // A null data throws at this point, and launch's exception handler turns that into
                // a toast.
                var status = data!!.status

                when (status) {
                    0, 1 -> {
                        LogUtils.e("暂时不能填写问诊小结")
                        withContext(Dispatchers.Main) {
                            showPop(orderNo)
                        }
                    }
                    else -> {
                        LogUtils.e("跳转填写问诊小结页面")
                        goSummary()
                    }
                }
            }
        }
    }

    internal fun showPop(orderNo: String) {
        var pop = XPopup.Builder(container.activity)
                .asConfirm("结束问诊吗？", "结束问诊后才可填写问诊小结,问诊结束后患者将不能发送图文消息，是否结束问诊？") {
                    // The dialog opens before the request; the success path, the failure path and
                    // the exception handler each dismiss it.
                    LoadingManager.showLoadingDialog(activity)
                    launch {
                        var apiRes = HttpRequestManager.apiService.exitConsult(orderNo)
                        if (apiRes!!.isSucces) {
                            // launch runs on Dispatchers.IO, so the dialog, message and navigation
                            // switch to the main thread here.
                            withContext(Dispatchers.Main) {
                                LoadingManager.dismissDialog()
                                sendFinishTipMessage(orderNo)
                                goSummary()
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                LoadingManager.dismissDialog()
                                ToastUtils.showShort(apiRes.msg)
                            }
                        }
                    }
                }

        pop.show()
    }

    private fun sendFinishTipMessage(orderNo: String) {
        val attachment = TipMsgAttachment(orderNo,
                "温馨提示：本次问诊已结束，您可以填写问诊小结，或者针对患者情况进行一些叮嘱",
                "温馨提示：此次问诊已经结束，感谢您的信任,期待您对我们的服务进行评价，医生之后可能会对您进行健康随访，请及时关注最新通知",
                "填写问诊小结", "end")
        // The tip goes to this action's session account as a P2P custom message.
        sendMessage(MessageBuilder.createCustomMessage(
                account, SessionTypeEnum.P2P,
                attachment))
        // Posts the value "consult" on the "unread_count" channel.
        LiveDataBus.get().with("unread_count", true).value = "consult"
    }

    internal fun goSummary() {
        val intent = Intent(activity, SummaryActivity::class.java)
        intent.putExtra("CREATORID", account)
        intent.putExtra("from", "chat")
        activity.startActivity(intent)
    }

    // 在 IO 线程中执行协程代码块，请求失败时关闭加载框并提示
    internal fun launch(block: suspend CoroutineScope.() -> Unit) {
        // Each call builds a new scope on Dispatchers.IO that is not tied to the activity.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e ->
            LoadingManager.dismissDialog()
            ToastUtils.showShort(e.message)
        }) {
            block()
        }
    }

}
