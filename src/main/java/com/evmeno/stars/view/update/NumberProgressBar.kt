/*
 * Draws a horizontal progress bar followed by its percentage label. setProgress stores the value
 * and invalidates the view, and onDraw clamps it to 0..100, splits the bar at that fraction and
 * paints the reached and unreached parts with separate paints.
 */
package com.evmeno.stars.view.update

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Download progress for VersionUpdateDialog: a bar of 0..100 followed by the percentage.
 */
class NumberProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var current = 0L

    /**
     * Sizes below are given in dp and multiplied by this factor to get pixels.
     */
    private val density = resources.displayMetrics.density

    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF33B0F9.toInt() }

    private val unreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE2E2E2.toInt() }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF33B0F9.toInt()
        textSize = 12 * density
    }

    fun setProgress(progress: Long) {
        current = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Out-of-range values are clamped: 150 draws a full bar labelled "100%", and -5 draws an
        // empty bar labelled "0%".
        val percent = current.coerceIn(0, 100)
        val text = "$percent%"
        val gap = 4 * density
        val barHeight = 2 * density
        val left = paddingLeft.toFloat()
        // The bar takes whatever width is left after the padding, the label and the gap. For
        // example, width 300, no padding, a 30 px label and an 8 px gap leave a 262 px bar.
        val barWidth = width - paddingRight - left - textPaint.measureText(text) - gap
        val reachedEnd = left + barWidth * percent / 100f
        val centerY = height / 2f
        canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint)
        canvas.drawRect(reachedEnd, centerY - barHeight / 2, left + barWidth, centerY + barHeight / 2, unreachedPaint)
        // Subtracting half of descent plus ascent centres the label's glyphs vertically on the
        // bar's centre line.
        canvas.drawText(text, left + barWidth + gap, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }
}
