/*
 * Image loader for XPopup that hands the given uri to Glide, ignoring position, with the request
 * tied to the ImageView.
 */
package com.soltatia.doctor.app.imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.XPopupImageLoader

class XPopImageLoader : XPopupImageLoader {

    override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView).load(uri).into(imageView)
    }
}
