package com.soltatia.doctor.app.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

// 层叠效果：当前页在最上，后面 offscreenPageLimit - 1 页依次缩小、右移、变淡
class SliderTransformer(private val offscreenPageLimit: Int) : ViewPager2.PageTransformer {

    /**
     * Negative absolute position as elevation puts the current page on top and pages farther away
     * beneath it.
     */
    override fun transformPage(page: View, position: Float) {
        page.elevation = -abs(position)
        when {
            position <= 0f -> {
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
                // Pages moving off to the left fade as they go; at position -0.5 the alpha is 0.5.
                page.alpha = 1f + position
            }
            position <= offscreenPageLimit - 1 -> {
                // Example: position 1 gives scale 0.9, translationX of -0.9 × width and alpha 0.7;
                // position 2 gives scale 0.8, -1.8 × width and alpha 0.4.
                val scale = 1f - 0.1f * position
                page.scaleX = scale
                page.scaleY = scale
                page.translationX = -page.width * position + page.width * 0.1f * position
                page.alpha = 1f - 0.3f * position
            }
            else -> {
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
                // Pages past the stack are hidden completely.
                page.alpha = 0f
            }
        }
    }
}
