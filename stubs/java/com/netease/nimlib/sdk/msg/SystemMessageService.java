// Stand-in for the NIM SDK's SystemMessageService (SDK not served): the system-message unread count.
package com.netease.nimlib.sdk.msg;

public interface SystemMessageService {
    int querySystemMessageUnreadCountBlock();
}
