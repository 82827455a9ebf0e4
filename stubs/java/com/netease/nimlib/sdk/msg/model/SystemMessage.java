// Stand-in for the NIM SDK's SystemMessage (SDK not served): a pushed system message.
package com.netease.nimlib.sdk.msg.model;

public class SystemMessage {
    private final String content;

    public SystemMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
