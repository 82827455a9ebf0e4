// Stand-in for the IM server's pushes (the cloud service can't be had): a run or a test delivers here what the server would push.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public final class ServerPush {

    public static void customNotification(String sessionId, String content) {
        CustomNotification notification = new CustomNotification(sessionId, SessionTypeEnum.P2P, content, new CustomNotificationConfig());
        NIMClient.notify(NIMClient.messageObservers.notifications, notification);
    }

    public static void message(String fromAccount, MsgAttachment attachment) {
        receive(fromAccount, null, attachment);
    }

    public static void textMessage(String fromAccount, String text) {
        receive(fromAccount, text, null);
    }

    public static void systemMessage(String content) {
        NIMClient.onMain(() -> NIMClient.systemMessages.receive(new SystemMessage(content)));
    }

    private static void receive(String fromAccount, String text, MsgAttachment attachment) {
        IMMessage message = new IMMessage(fromAccount, SessionTypeEnum.P2P, MsgDirectionEnum.In, System.currentTimeMillis(), text, attachment);
        NIMClient.onMain(() -> NIMClient.messages.receive(message));
    }
}
