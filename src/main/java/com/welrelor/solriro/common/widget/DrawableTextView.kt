/*
 * A TextView whose four compound drawables and their one shared size come from custom XML
 * attributes. The constructor reads the attributes present, gives every drawable the same bounds
 * of drawableWidth by drawableHeight, and then sets them with setCompoundDrawables, which uses
 * those bounds as given rather than intrinsic sizes. Both shorter constructors delegate to the
 * three-argument one.
 */
package com.welrelor.solriro.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.welrelor.solriro.R

/**
 * 可设置四周图片及其大小的TextView
 */

class DrawableTextView : AppCompatTextView {
    private var drawableLeft: Drawable? = null
    private var drawableRight: Drawable? = null
    private var drawableBottom: Drawable? = null
    private var drawableTop: Drawable? = null
    private var drawableWidth = 0
    /**
     * Both default to 0, so a drawable set without a width or height attribute gets empty bounds
     * and draws at zero size.
     */
    private var drawableHeight = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView)
        val n = a.indexCount
        // indexCount and getIndex cover only the attributes actually set, so absent ones keep the
        // defaults above.
        for (i in 0 until n) {
            when (val attr = a.getIndex(i)) {
                R.styleable.DrawableTextView_bbase_drawable_left -> this.drawableLeft =
                    a.getDrawable(attr)

                R.styleable.DrawableTextView_bbase_drawable_right -> this.drawableRight =
                    a.getDrawable(attr)

                R.styleable.DrawableTextView_bbase_drawable_bottom -> this.drawableBottom =
                    a.getDrawable(attr)

                R.styleable.DrawableTextView_bbase_drawable_top -> this.drawableTop =
                    a.getDrawable(attr)

                R.styleable.DrawableTextView_bbase_drawable_height -> this.drawableHeight =
                    a.getDimensionPixelSize(attr, 0)

                R.styleable.DrawableTextView_bbase_drawable_width -> this.drawableWidth =
                    a.getDimensionPixelSize(attr, 0)

                else -> {}
            }
        }

        // 设置图片的实际宽高
        drawableLeft?.setBounds(0, 0, drawableWidth, drawableHeight)
        // All four drawables share one size; no per-side width or height is read.
        drawableRight?.setBounds(0, 0, drawableWidth, drawableHeight)
        drawableTop?.setBounds(0, 0, drawableWidth, drawableHeight)
        drawableBottom?.setBounds(0, 0, drawableWidth, drawableHeight)

        // Recycling happens after the last read from the typed array, which must not be used after
        // this.
        a.recycle()

        // setCompoundDrawables takes its arguments in the order left, top, right, bottom.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom)
    }
}
