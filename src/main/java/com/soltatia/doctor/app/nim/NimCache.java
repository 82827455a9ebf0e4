/*
 * Holds the current NIM account in a static field shared across the process; LogoutHelper sets it
 * to null.
 */
package com.soltatia.doctor.app.nim;

public class NimCache {

    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimCache.account = account;
    }
}
