// Stand-in for JetpackMvvm's loadCircle (library not served): Glide load cropped to a circle, with a placeholder.
package me.hgj.jetpackmvvm.ext.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadCircle(url: String?, placeholder: Drawable?) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(this)
}
