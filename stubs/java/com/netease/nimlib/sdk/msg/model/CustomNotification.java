// Stand-in for the NIM SDK's CustomNotification (SDK not served): a pushed notification with a free-form content.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class CustomNotification {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String content;
    private final CustomNotificationConfig config;

    public CustomNotification(String sessionId, SessionTypeEnum sessionType, String content, CustomNotificationConfig config) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
        this.config = config;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getContent() {
        return content;
    }

    public CustomNotificationConfig getConfig() {
        return config;
    }
}
