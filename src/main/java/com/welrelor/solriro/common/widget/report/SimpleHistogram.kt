/*
 * Draws a bar chart sized to its data. setData swaps in the arrays and invalidates. onMeasure asks
 * for a fixed default height. onDraw gives each value an equal-width slot, scales each bar against
 * the largest value, and keeps a text band above the bars for the numbers and one below for the
 * labels. The bar colour is picked per bar while drawing, and only the highlight option changes
 * it.
 */
package com.welrelor.solriro.common.widget.report

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.Calendar

/**
 * A plain bar chart: one bar per value, its height scaled to the largest value, its label below
 * it and the value above it.
 */
class SimpleHistogram @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var values: Array<Int> = emptyArray()
    private var labels: Array<String> = emptyArray()
    /**
     * Read only in onDraw, where it picks MARK_COLOR or BAR_COLOR for each bar.
     */
    private var markCurrentHour = false
    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = BAR_COLOR }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 10 * density
        textAlign = Paint.Align.CENTER
    }

    /**
     * Shows these values, the i-th labelled by labels[i] where there is one. With markCurrentHour,
     * the bar labelled with the current hour ("9:00" at 9 o'clock) stands out in another colour.
     */
    fun setData(values: Array<Int>, labels: Array<String>, markCurrentHour: Boolean) {
        // The arrays are kept as given, not copied. The two may differ in length, since onDraw
        // reads labels with getOrNull and draws no label past its end.
        this.values = values
        this.labels = labels
        this.markCurrentHour = markCurrentHour
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 160dp of height, e.g. 320px at density 2, unless the spec is exact or caps it
        // lower. Width takes the spec's size.
        val height = resolveSize((160 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (values.isEmpty()) return
        // Clamped to at least 1 so an all-zero list draws flat bars instead of dividing by zero.
        val max = values.maxOrNull()!!.coerceAtLeast(1)
        // The hour is not zero-padded, so at 9 o'clock only a label "9:00" matches, never "09:00".
        val now = "${Calendar.getInstance()[Calendar.HOUR_OF_DAY]}:00"
        val textHeight = textPaint.textSize * 1.5f
        val left = paddingLeft.toFloat()
        val slot = (width - paddingLeft - paddingRight) / values.size.toFloat()
        val bottom = height - paddingBottom - textHeight
        // Example: height 320, textSize 20 so textHeight 30, no padding: bottom is 290 and room is
        // 260. A value of 5 with max 10 gets top 290 − 130 = 160.
        val room = bottom - paddingTop - textHeight
        for (i in values.indices) {
            val centre = left + slot * i + slot / 2
            val top = bottom - room * values[i] / max
            barPaint.color = if (markCurrentHour && labels.getOrNull(i) == now) MARK_COLOR else BAR_COLOR
            // Each bar is 60% of its slot, centred. With width 600 and 6 values the slot is 100,
            // so the bar runs from centre−30 to centre+30.
            canvas.drawRect(centre - slot * 0.3f, top, centre + slot * 0.3f, bottom, barPaint)
            canvas.drawText(values[i].toString(), centre, top - textPaint.textSize / 2, textPaint)
            labels.getOrNull(i)?.let { canvas.drawText(it, centre, bottom + textPaint.textSize * 1.2f, textPaint) }
        }
    }

    private companion object {
        const val BAR_COLOR = 0xFF2F7CF6.toInt()
        const val MARK_COLOR = 0xFFFF8A00.toInt()
    }
}
