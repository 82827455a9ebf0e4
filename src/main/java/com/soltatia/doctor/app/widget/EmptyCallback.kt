/*
 * LoadSir state view that shows the empty layout.
 */
package com.soltatia.doctor.app.widget

import com.soltatia.doctor.R
import com.kingja.loadsir.callback.Callback

class EmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_empty

}
