// Stand-in for the NIM SDK's CustomNotificationConfig (SDK not served): delivery options of a custom notification.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotificationConfig {
    public boolean enableUnreadCount = true;
    public boolean enablePush = true;
    public boolean enablePushNick = false;
}
