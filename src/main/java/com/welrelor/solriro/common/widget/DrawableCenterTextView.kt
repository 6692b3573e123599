/*
 * A ShapeTextView that shifts its canvas before normal drawing so that a left compound drawable
 * and the text sit together in the horizontal centre.
 */
package com.welrelor.solriro.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.hjq.shape.view.ShapeTextView

/**
 * 左侧图片与文字整体居中显示的TextView
 */

@SuppressLint("AppCompatCustomView")
class DrawableCenterTextView : ShapeTextView {

    constructor(context: Context?, attrs: AttributeSet?) : super(context,attrs)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables //获得当前控件四个位置的drawable数组 drawable[0]==LEFT
        var drawableLeft = drawables[0] //得到左边的Drawable
        // Without a left drawable the view draws normally, unshifted.
        if (drawableLeft != null) { //如果有drawable[0]
            val textWidth = paint.measureText(text.toString()) //计算文本框的宽度
            val drawablePadding = compoundDrawablePadding //获得文本框到drawable的距离
            val drawableWidth = drawableLeft.intrinsicWidth //获得控件Drawable的宽度
            val bodyWidth = textWidth + drawableWidth + drawablePadding //获得文本加 drawabe + 间隔的总宽度
            // Shifts by half the free width, with padding included in the move; for example a
            // width of 300 and a body of 120 moves everything right by 90. The text is measured as
            // one line of the whole string.
            canvas.translate((width - bodyWidth) / 2, 0f) //实现text 和drawables的居中
        }
        super.onDraw(canvas)
    }
}
