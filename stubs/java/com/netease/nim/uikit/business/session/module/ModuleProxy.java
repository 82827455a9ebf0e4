// Stand-in for the NIM UI kit's ModuleProxy (kit not served): what the session screen does for its actions and messages.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    void sendMessage(IMMessage message);

    void setEditContent(String content);
}
