/*
 * Process-wide singleton holding the system message unread count, which starts at 0; setting it
 * only overwrites the value and notifies no one.
 */
package com.soltatia.doctor.app.nim;

public class SystemMessageUnreadManager {

    private static final SystemMessageUnreadManager instance = new SystemMessageUnreadManager();

    private int sysMsgUnreadCount = 0;

    public static SystemMessageUnreadManager getInstance() {
        return instance;
    }

    public int getSysMsgUnreadCount() {
        return sysMsgUnreadCount;
    }

    public void setSysMsgUnreadCount(int unreadCount) {
        this.sysMsgUnreadCount = unreadCount;
    }
}
