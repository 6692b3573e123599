/*
 * Draws a row of star bitmaps and lets horizontal dragging set the rating. The rating comes from
 * XML, `setSelectedNumber` or touch. `selectedNumber` sets how many stars are lit, and `status`
 * decides whether the last lit star uses the half bitmap. All three bitmaps are scaled to one
 * square size in the constructor. Measuring and drawing use the empty-star bitmap's size for every
 * star.
 */
package com.welrelor.solriro.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.welrelor.solriro.R
import kotlin.math.max

/**
 * 描述：自定义RatingBar
 * - 半星显示
 * - 查看详情和点击事件分离
 */
class RatingBar : View {
    // 总的星数
    private var totalStars = 5

    // 当前显示的星数
    private var selectedNumber = 0f
    /**
     * Applies only to the last lit star; HALF draws `halfBitmap` there.
     */
    private var status = Status.FULL
    private val paint = Paint()
    private var starChangeListener: OnStarChangeListener? = null

    // 是否可滑动改变星数
    private var motionEnabled = true
    private var normalBitmap: Bitmap? = null
    private var selectedBitmap: Bitmap? = null
    private var halfBitmap: Bitmap? = null
    private val starSpacing: Int
    private val starWidth: Float
    private val starHeight: Float
    private val fullOnly: Boolean

    constructor(context: Context) : this(context, null, 0) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar)
        // Attributes are read by index; a missing starSelected resource also throws.
        val normal = a.getResourceId(2, 0)
        // Throws IllegalArgumentException when the starEmpty attribute is missing.
        require(normal != 0) { "请设置属性 starEmpty" }
        normalBitmap = BitmapFactory.decodeResource(resources, normal)
        val half = a.getResourceId(3, 0)
        if (half != 0) {
            halfBitmap = BitmapFactory.decodeResource(resources, half)
        }
        val select = a.getResourceId(6, 0)
        require(select != 0) { "请设置属性 starSelected" }
        selectedBitmap = BitmapFactory.decodeResource(resources, select)

        // if no half resource, then set them the same
        if (half == 0) {
            // Without a half resource, half stars are drawn with the selected bitmap and look
            // full.
            halfBitmap = selectedBitmap
        }
        totalStars = a.getInt(8, totalStars)


        selectedNumber = a.getFloat(0, selectedNumber)

        starSpacing = a.getDimension(1, 0f).toInt()
        starWidth = a.getDimension(7, 0f)
        starHeight = a.getDimension(4, 0f)
        // `fullOnly` defaults to true, and then HALF is set neither here nor by touch.
        fullOnly = a.getBoolean(5, true)
        a.recycle()

        //Bitmap缩放
        val starSize = max(starWidth, starHeight).toInt()
        if (starSize > 0) {
            normalBitmap = scaleBitmap(normalBitmap, starSize)
            selectedBitmap = scaleBitmap(selectedBitmap, starSize)
            halfBitmap = scaleBitmap(halfBitmap, starSize)
        }

        // fix progress
        if (!fullOnly) {
            // A fraction above 0 and up to .5 sets HALF, so 3.4 is HALF while 3.0 and 3.7 stay FULL.
            if (selectedNumber > selectedNumber.toInt() && selectedNumber <= selectedNumber.toInt() + 0.5f) {
                status = Status.HALF
            }
        }
    }


    fun scaleBitmap(bitmap: Bitmap?, starSize: Int): Bitmap = Bitmap.createScaledBitmap(bitmap!!, starSize, starSize, true)

    fun getmSelectedNumber(): Float = selectedNumber

    override fun onDraw(canvas: Canvas) {
        // With `selectedNumber` 3.4 and HALF, indexes 0 and 1 are below 2.4 and drawn selected,
        // index 2 gets the half bitmap, and indexes 3 and 4 stay empty; with 3.0 and FULL, indexes
        // 0 to 2 are selected.
        for (myIndex in 0 until totalStars) {
            var myLeft = paddingLeft.toFloat()
            if (myIndex > 0) {
                myLeft = (paddingLeft + (normalBitmap!!.width + starSpacing) * myIndex).toFloat()
            }
            val myTop = paddingTop.toFloat()
            if (myIndex.toFloat() < selectedNumber) {
                if (myIndex < selectedNumber - 1) {
                    try {
                        canvas.drawBitmap(selectedBitmap!!, myLeft, myTop, paint)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    if (status == Status.FULL) {
                        try {
                            canvas.drawBitmap(selectedBitmap!!, myLeft, myTop, paint)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            canvas.drawBitmap(halfBitmap!!, myLeft, myTop, paint)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                try {
                    canvas.drawBitmap(normalBitmap!!, myLeft, myTop, paint)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs; for example, five 24-pixel stars with spacing 4 give 120 + 16
        // = 136 pixels plus horizontal padding.
        setMeasuredDimension(paddingLeft + paddingRight + normalBitmap!!.width * totalStars + starSpacing * (totalStars - 1),
            paddingTop + paddingBottom + normalBitmap!!.height
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!motionEnabled) {
            return super.onTouchEvent(event)
        }
        // Only move events change the rating, so a tap without movement changes nothing; returning
        // true keeps the event stream coming here.
        if (event.action == MotionEvent.ACTION_MOVE) {
            val x = event.x
            // With a width of 200 and 5 stars, w is 40; x = 90 gives rating 3, and 90 − 80 = 10 is
            // not above 20, so the result is HALF and the listener receives 2.5 at position 2.
            val w = width / totalStars
            var displayRating = (x / w + 1).toInt()
            // Dragging left of the view can give a negative x; the integer conversion and this
            // clamp keep the rating between 0 and `totalStars`.
            if (displayRating < 0) {
                displayRating = 0
            }
            if (displayRating > totalStars) {
                displayRating = totalStars
            }
            val tempStatus = if (x - (displayRating - 1) * w > w * 0.5f) {
                Status.FULL
            } else {
                Status.HALF
            }

            // make sure when isFullOnly is true, can not set status to half
            val newStatus = if (fullOnly) {
                Status.FULL
            } else tempStatus

            // assign
            if (selectedNumber != displayRating.toFloat() || newStatus != status) {
                selectedNumber = displayRating.toFloat()
                status = newStatus
                invalidate()
                if (starChangeListener != null) {
                    val selectedIndex = (selectedNumber - 1).toInt()
                    starChangeListener!!.onRatingChanged(
                        if (newStatus == Status.FULL) selectedNumber else selectedNumber - 0.5f,
                        if (selectedIndex >= 0) selectedIndex else 0
                    )
                }
            }
        }
        return true
    }

    fun setMotion(motion: Boolean) {
        motionEnabled = motion
    }

    /**
     * 设置当前显示星数
     */
    fun setSelectedNumber(selectedNumber: Int) {
        // Out-of-range values are ignored. `status` is left as it is, so an earlier HALF applies
        // to the new last star.
        if (selectedNumber < 0 || totalStars < selectedNumber) {
            return
        }
        this.selectedNumber = selectedNumber.toFloat()
        invalidate()
    }

    /**
     * 设置总星数
     */
    fun setStartTotalNumber(totalNumber: Int) {
        // Non-positive totals are ignored. Only a redraw is requested, so the measured width stays
        // the same until some other layout pass.
        if (totalNumber > 0) {
            totalStars = totalNumber
            invalidate()
        }
    }

    fun setmOnStarChangeListener(listener: OnStarChangeListener?) {
        starChangeListener = listener
    }

    interface OnStarChangeListener {
        fun onRatingChanged(rating: Float, position: Int)
    }

    enum class Status {
        FULL, HALF
    }
}
