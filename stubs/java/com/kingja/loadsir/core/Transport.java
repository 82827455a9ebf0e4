// Stand-in for LoadSir's Transport (library not served): lets the app adjust a callback's view.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
