/*
 * Single shared image loader, built once in the companion object and returned by
 * createGlideEngine. It loads a URL into an ImageView with Glide, and the grid variant
 * center-crops the image.
 */
package com.soltatia.doctor.app.imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideEngine private constructor() {

    fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    companion object {
        private val instance = GlideEngine()

        fun createGlideEngine() = instance
    }
}
