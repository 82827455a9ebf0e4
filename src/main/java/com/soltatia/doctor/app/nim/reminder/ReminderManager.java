/*
 * Singleton that fans unread counts out to registered callbacks. The two update methods wrap the
 * count in a ReminderItem tagged SESSION or CONTACT. They then call each registered callback
 * synchronously, on the caller's thread.
 */
package com.soltatia.doctor.app.nim.reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读数变化通知
 */
public class ReminderManager {

    private static final ReminderManager instance = new ReminderManager();

    private final List<UnreadNumChangedCallback> unreadNumChangedCallbacks = new ArrayList<>();

    public static ReminderManager getInstance() {
        return instance;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        notifyUnreadNumChanged(new ReminderItem(ReminderItem.SESSION, unreadNum));
    }

    public void updateContactUnreadNum(int unreadNum) {
        notifyUnreadNumChanged(new ReminderItem(ReminderItem.CONTACT, unreadNum));
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        // The contains check prevents duplicate registration, so each callback runs once per
        // update.
        if (!unreadNumChangedCallbacks.contains(cb)) {
            unreadNumChangedCallbacks.add(cb);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        unreadNumChangedCallbacks.remove(cb);
    }

    private void notifyUnreadNumChanged(ReminderItem item) {
        // Iterating over a copy lets a callback unregister itself during notification without a
        // ConcurrentModificationException.
        for (UnreadNumChangedCallback cb : new ArrayList<>(unreadNumChangedCallbacks)) {
            cb.onUnreadNumChanged(item);
        }
    }

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }
}
