// Stand-in for the NIM UI kit's MessageListPanelHelper (kit not served): tells the open message lists of a message added locally.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListPanelHelper {
    private static final MessageListPanelHelper instance = new MessageListPanelHelper();
    private final List<LocalMessageObserver> observers = new ArrayList<>();

    public static MessageListPanelHelper getInstance() {
        return instance;
    }

    public void registerObserver(LocalMessageObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void notifyAddMessage(IMMessage message) {
        for (LocalMessageObserver observer : new ArrayList<>(observers)) {
            observer.onAddMessage(message);
        }
    }

    public interface LocalMessageObserver {
        void onAddMessage(IMMessage message);
    }
}
