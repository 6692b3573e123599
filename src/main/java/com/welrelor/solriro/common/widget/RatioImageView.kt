/*
 * Stretches an image view's height to follow its width when `ratio` is non-zero. `ratio` comes
 * from the first styleable attribute, which only the two-argument constructor reads, or from
 * `setRatio`.
 */
package com.welrelor.solriro.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.welrelor.solriro.R

class RatioImageView : AppCompatImageView {
    private var ratio = 0f

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView)
        ratio = ta.getFloat(0, 0f)

        ta.recycle()
    }

    constructor(context: Context?) : super(context!!)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var realHeightMeasureSpec = heightMeasureSpec
        if (ratio != 0f) {
            // Width is taken from the spec size whatever its mode; a width of 300 with ratio 1.5
            // forces an exact height of 200.
            val ratioHeight = (width / ratio).toInt()
            realHeightMeasureSpec = MeasureSpec.makeMeasureSpec(ratioHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, realHeightMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        event.action
        return super.onTouchEvent(event)
    }

    /**
     * Does not request a layout, so the new ratio applies at the next measure pass.
     */
    fun setRatio(ratio: Float) {
        this.ratio = ratio
    }
}
