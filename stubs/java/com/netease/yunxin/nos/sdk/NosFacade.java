// Stand-in for the NOS SDK's NosFacade (SDK not served): the NOS component, holding the app context uploads run in.
package com.netease.yunxin.nos.sdk;

import android.content.Context;

public final class NosFacade {
    private static NosComponent component;

    public static void init(Context context) {
        component = new NosComponent(context.getApplicationContext());
    }

    public static NosComponent getNosComponent() {
        return component;
    }

    public static final class NosComponent {
        private final Context context;

        NosComponent(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}
