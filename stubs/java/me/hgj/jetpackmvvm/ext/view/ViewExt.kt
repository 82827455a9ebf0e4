// Stand-in for JetpackMvvm's view extensions (library not served): click without repeats, text-changed callback.
package me.hgj.jetpackmvvm.ext.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

private var lastClickTime = 0L

fun View.clickNoRepeat(action: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // The library takes this 500 ms as a default interval argument; here it is fixed.
        if (now - lastClickTime >= 500) {
            lastClickTime = now
            action(it)
        }
    }
}

fun TextView.afterTextChange(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = action(s.toString())
    })
}
