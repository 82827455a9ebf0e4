// Stand-in for the NIM UI kit's Container (kit not served): the open session's activity, account and screen proxy.
package com.netease.nim.uikit.business.session.module;

import android.app.Activity;

public class Container {
    public final Activity activity;
    public final String account;
    public final ModuleProxy proxy;

    public Container(Activity activity, String account, ModuleProxy proxy) {
        this.activity = activity;
        this.account = account;
        this.proxy = proxy;
    }
}
