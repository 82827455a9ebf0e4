package com.soltatia.doctor.app.nim.reminder;

/**
 * 未读数提醒项：会话消息或系统消息（通讯录）的未读数
 */
public class ReminderItem {
    /**
     * id takes SESSION or CONTACT, and unread is the count for that kind.
     */
    public static final int SESSION = 0;
    public static final int CONTACT = 1;

    public final int id;
    public final int unread;

    public ReminderItem(int id, int unread) {
        this.id = id;
        this.unread = unread;
    }
}
