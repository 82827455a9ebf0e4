// Stand-in for the NIM SDK's AVChatManager (SDK not served): the id of the call in progress, 0 when none.
package com.netease.nimlib.sdk.avchat;

public class AVChatManager {
    private static final AVChatManager instance = new AVChatManager();
    private long currentChatId;

    public static AVChatManager getInstance() {
        return instance;
    }

    public long getCurrentChatId() {
        return currentChatId;
    }

    public void setCurrentChatId(long chatId) {
        currentChatId = chatId;
    }
}
