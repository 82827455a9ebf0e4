/*
 * Startup initializer that sets up the global LoadSir state views once and returns that shared
 * instance.
 */
package com.soltatia.doctor.app.startup

import android.content.Context
import androidx.startup.Initializer
import com.soltatia.doctor.app.widget.EmptyCallback
import com.soltatia.doctor.app.widget.ErrorCallback
import com.soltatia.doctor.app.widget.LoadingCallback
import com.kingja.loadsir.core.LoadSir

class LoadSirInitializer : Initializer<LoadSir> {

    override fun create(context: Context): LoadSir {
        // Registers loading, error and empty views, with loading shown by default; commit installs
        // this setup as the global default.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .commit()
        return LoadSir.getDefault()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // There are no prerequisites, so Startup can run this without first running other
        // initializers.
        return emptyList()
    }
}
