// Stand-in for LoadSir's LoadService (library not served): wraps the target in a FrameLayout and swaps it with callback views.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService<T> {
    private final LoadSir loadSir;
    private final View target;
    private final Callback.OnReloadListener listener;
    private final FrameLayout layout;
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();

    LoadService(LoadSir loadSir, View target, Callback.OnReloadListener listener) {
        this.loadSir = loadSir;
        this.target = target;
        this.listener = listener;
        layout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        layout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(layout, index, params);
        if (loadSir.defaultCallback != null) showCallback(loadSir.defaultCallback);
    }

    public void showCallback(Class<? extends Callback> callback) {
        show(view(callback));
    }

    public void showSuccess() {
        show(target);
    }

    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(target.getContext(), view(callback));
        return this;
    }

    private View view(Class<? extends Callback> callback) {
        View view = views.get(callback);
        if (view == null) {
            // A callback class that was never added gives a null here and then a
            // NullPointerException, where the library throws an IllegalArgumentException naming
            // the missing callback.
            view = loadSir.callbacks.get(callback).getRootView(layout, listener);
            view.setVisibility(View.GONE);
            layout.addView(view);
            views.put(callback, view);
        }
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}
