/*
 * Draws a circular countdown badge: a filled inner disc, an arc ring starting at the top, and a
 * centred text label. Colours, radii, text size and the starting seconds come from XML attributes
 * with resource defaults, read once in init, where the three paints are also built. The view
 * measures itself as a square of twice the outer radius. onDraw reads the public text and
 * sweepAngle fields, and nothing here redraws when they change, so a caller sets them and
 * invalidates the view to animate. init sets text to the seconds and sweepAngle to a full circle.
 */
package com.welrelor.solriro.common.widget

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.welrelor.solriro.R

/**
 * 圆形倒计时控件
 */
class CircleTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var animatorSet: AnimatorSet? = null
    private val defaultFillColor = resources.getColor(R.color.setting_radio_mark_text_color_night_selector)
    private val defaultStrokeColor = resources.getColor(R.color.bbase_state_select_color2)
    private val defaultTextColor = resources.getColor(R.color.bbase_state_select_color2)
    private val defaultInnerRadius = resources.getDimension(R.dimen.bbase_video_margin_28).toInt()
    private val defaultOuterRadius = resources.getDimension(R.dimen.bbase_twenty_eight).toInt()
    private val defaultTextSize = resources.getDimension(R.dimen.bbase_indicator_color_size_12).toInt()
    private val segmentCount = 3
    private val segmentStep = 1

    private val fillColor: Int
    private val innerRadius: Int
    private val strokeColor: Int
    private val outerRadius: Int
    private val textSize: Int
    private val textColor: Int
    /**
     * Read from the attribute with a default of 3; here it is only used to build the initial text.
     */
    var countDownSeconds: Int = 0

    private lateinit  var fillPaint: Paint
    private lateinit  var strokePaint: Paint
    private lateinit  var textPaint: Paint

    lateinit var text: String
    var maxAngle: Int = 0
    var progress: Int = 0
    /**
     * Arc length in degrees, drawn clockwise from the top; maxAngle 360 makes a closed ring.
     */
    var sweepAngle: Float = 0.0f

    // 倒计时完毕回调
    interface CountDownFinishListener {
        fun onFinish()
    }

    var onCountDownFinish: CountDownFinishListener? = null
        get() = field
        set(listener) {
            field = listener
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleTimerView)
        fillColor = ta.getColor(R.styleable.CircleTimerView_bbase_fill_color, defaultFillColor)
        innerRadius = ta.getDimensionPixelOffset(R.styleable.CircleTimerView_bbase_inner_radius, defaultInnerRadius)
        strokeColor = ta.getColor(R.styleable.CircleTimerView_bbase_stroke_color, defaultStrokeColor)
        outerRadius = ta.getDimensionPixelOffset(R.styleable.CircleTimerView_bbase_outer_radius, defaultOuterRadius)
        textColor = ta.getColor(R.styleable.CircleTimerView_bbase_text_color, defaultTextColor)
        textSize = ta.getDimensionPixelOffset(R.styleable.CircleTimerView_bbase_text_size, defaultTextSize)
        val circleMode = ta.getInt(R.styleable.CircleTimerView_bbase_circle_mode, 1)
        countDownSeconds = ta.getInt(R.styleable.CircleTimerView_bbase_countDownSeconds, 3)
        ta.recycle()

        fillPaint = Paint()
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        fillPaint.color = fillColor

        strokePaint = Paint()
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true
        strokePaint.color = strokeColor
        // The stroke width equals the gap between the radii, and a stroke is centred on its path,
        // so the ring fills exactly the band from innerRadius to outerRadius.
        strokePaint.strokeWidth = (outerRadius - innerRadius).toFloat()

        textPaint = Paint()
        // STROKE style on the text paint draws the glyphs outlined rather than filled.
        textPaint.style = Paint.Style.STROKE
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize.toFloat()
        textPaint.color = textColor

        text = "$countDownSeconds"
        maxAngle = 360
        progress = 0
        sweepAngle = maxAngle.toFloat()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The parent's specs are ignored, so layout width and height attributes have no effect on
        // the size.
        setMeasuredDimension(2 * outerRadius, 2 * outerRadius)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 填充部分
        canvas.drawCircle(
            outerRadius.toFloat(),
            outerRadius.toFloat(),
            innerRadius.toFloat(),
            this.fillPaint
        )
        // 空心扇形
        val rect = RectF(
            ((outerRadius - innerRadius) / 2).toFloat(),
            ((outerRadius - innerRadius) / 2).toFloat(),
            (outerRadius + innerRadius + (outerRadius - innerRadius) / 2).toFloat(),
            (outerRadius + innerRadius + (outerRadius - innerRadius) / 2).toFloat()
        )
        // The arc rect is inset by half the stroke width around the centre (outerRadius,
        // outerRadius): with outer 40 and inner 28 it spans 6 to 74, a radius of 34, and the
        // 12-wide stroke covers 28 to 40. An odd gap loses a pixel to integer division. -90 starts
        // the arc at twelve o'clock.
        canvas.drawArc(rect, -90f, sweepAngle, false, this.strokePaint)
        // 文本部分
        val bounds = Rect()
        // The measured text bounds centre the label: x is half the width minus half the text
        // width, and the baseline is half the height plus half the text height, all in integer
        // division.
        textPaint.getTextBounds(this.text, 0, this.text.length, bounds)
        canvas.drawText(this.text,
            (width / 2 - bounds.width() / 2).toFloat(),
            (height / 2 + bounds.height() / 2).toFloat(),
            this.textPaint
        )
    }


}
