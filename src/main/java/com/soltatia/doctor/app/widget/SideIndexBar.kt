/*
 * Vertical strip of A to Z plus #, used to jump through a letter-sorted list. onSizeChanged splits
 * the height into 27 equal cells, and onDraw prints each letter centred in its cell. Touches map
 * the finger's y to a cell. Each change of cell highlights the letter, shows it in the optional
 * overlay TextView and calls the listener. Lifting or cancelling the touch clears the highlight
 * and hides the overlay.
 */
package com.soltatia.doctor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import kotlin.math.abs
import kotlin.math.max

class SideIndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val indexItems = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }
    /**
     * -1 means no letter is highlighted; it holds another value only while a finger is down.
     */
    private var currentIndex = -1
    private var itemHeight = 0f
    private var navigationBarHeight = 0
    private var overlayTextView: TextView? = null
    private var onIndexChangedListener: OnIndexTouchedChangedListener? = null

    fun setNavigationBarHeight(height: Int) {
        navigationBarHeight = height
    }

    fun setOverlayTextView(textView: TextView): SideIndexBar {
        overlayTextView = textView
        return this
    }

    fun setOnIndexChangedListener(listener: OnIndexTouchedChangedListener): SideIndexBar {
        onIndexChangedListener = listener
        return this
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 导航栏显隐引起的高度变化不压缩索引
        val barHeight = if (oldh > 0 && abs(h - oldh) == navigationBarHeight) max(h, oldh) else h
        itemHeight = barHeight.toFloat() / indexItems.size
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // ascent is negative, so this centres glyphs in each cell: itemHeight 50, ascent -11 and
        // descent 3 give baseline 29.
        val baseline = itemHeight / 2 - (paint.descent() + paint.ascent()) / 2
        indexItems.forEachIndexed { i, item ->
            paint.color = Color.parseColor(if (i == currentIndex) "#0496A4" else "#666666")
            canvas.drawText(item, width / 2f, itemHeight * i + baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Clamping maps touches above or below the strip to A or #; e.g. with itemHeight
                // 50, y 130 gives C and y 2000 gives #.
                val index = (event.y / itemHeight).toInt().coerceIn(0, indexItems.size - 1)
                // Moving within the same cell fires no repeated callback or redraw.
                if (index != currentIndex) {
                    currentIndex = index
                    overlayTextView?.visibility = VISIBLE
                    overlayTextView?.text = indexItems[index]
                    onIndexChangedListener?.onIndexChanged(indexItems[index], index)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentIndex = -1
                overlayTextView?.visibility = GONE
                invalidate()
            }
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true
    }

    interface OnIndexTouchedChangedListener {
        fun onIndexChanged(index: String, position: Int)
    }
}
