// Stand-in for the NIM UI kit's MessageHelper (kit not served): the container of the open session.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nim.uikit.business.session.module.Container;

public class MessageHelper {
    private static final MessageHelper instance = new MessageHelper();
    private Container container;

    public static MessageHelper getInstance() {
        return instance;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }
}
