// Stand-in for LoadSir (library not served): the app-wide set of state callbacks and the default one.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadSir {
    private static LoadSir loadSir = new LoadSir(new Builder());
    final Map<Class<? extends Callback>, Callback> callbacks;
    final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        callbacks = builder.callbacks;
        defaultCallback = builder.defaultCallback;
    }

    public static LoadSir getDefault() {
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService<Object> register(Object target, Callback.OnReloadListener listener) {
        // This stub casts every target to a View, so an Activity target fails here, while the
        // library also accepts an Activity.
        return new LoadService<>(this, (View) target, listener);
    }

    public static class Builder {
        private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.put(callback.getClass(), callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public void commit() {
            loadSir = new LoadSir(this);
        }
    }
}
