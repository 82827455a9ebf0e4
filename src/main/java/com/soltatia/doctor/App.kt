package com.soltatia.doctor

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.netease.nim.avchatkit.ActivityMgr
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.custom.attachment.ConsultAttachment
import com.netease.nim.uikit.custom.attachment.CustomAttachParser
import com.netease.nim.uikit.custom.attachment.EvaluateAttachment
import com.netease.nim.uikit.custom.attachment.PrescriptionAttachment
import com.netease.nim.uikit.custom.attachment.StartAttachment
import com.netease.nim.uikit.custom.attachment.TipMsgAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.soltatia.doctor.app.nim.holder.MsgViewHolderConsult
import com.soltatia.doctor.app.nim.holder.MsgViewHolderCusTip
import com.soltatia.doctor.app.nim.holder.MsgViewHolderEvaluate
import com.soltatia.doctor.app.nim.holder.MsgViewHolderPrescription
import com.soltatia.doctor.app.nim.holder.MsgViewHolderStart
import com.soltatia.doctor.app.nim.reminder.ReminderManager
import me.hgj.jetpackmvvm.base.BaseApp

class App : BaseApp() {

    companion object {
        lateinit var AppContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        // Set first: reading the lateinit AppContext before this line throws.
        AppContext = this
        Utils.init(this)
        // The parser, view holders and observer below use the SDK, so they must stay after these
        // two init calls.
        NIMClient.init(this)
        NimUIKit.init(this)
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        // Each attachment class the parser can create needs a view holder here. The five pairs
        // match the five parser types.
        NimUIKit.registerMsgItemViewHolder(ConsultAttachment::class.java, MsgViewHolderConsult::class.java)
        NimUIKit.registerMsgItemViewHolder(StartAttachment::class.java, MsgViewHolderStart::class.java)
        NimUIKit.registerMsgItemViewHolder(TipMsgAttachment::class.java, MsgViewHolderCusTip::class.java)
        NimUIKit.registerMsgItemViewHolder(EvaluateAttachment::class.java, MsgViewHolderEvaluate::class.java)
        NimUIKit.registerMsgItemViewHolder(PrescriptionAttachment::class.java, MsgViewHolderPrescription::class.java)
        // 会话消息未读数变化时通知首页
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeUnreadCountChange(Observer { ReminderManager.getInstance().updateSessionUnreadNum(it) }, true)
        ActivityMgr.INST.init(this)
        // 列表的下拉刷新头部和上拉加载底部（没有它们 SmartRefreshLayout 不会刷新或加载更多）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }
}
