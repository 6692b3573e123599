/*
 * Turns a touch that ends close to where it began into performClick on the wrapped view.
 * ACTION_DOWN records the start point, and ACTION_UP checks both axes against the system's scaled
 * touch slop. For example, with a slop of 16, a down at (10,10) and an up at (20,12) give offsets
 * of 10 and 2, so the view is clicked. Returning false leaves every event unconsumed.
 */
package app.media.widget

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

class ClickTouchListener(private val view: View) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f
    private val touchSlop: Float

    init {
        val viewConfiguration = ViewConfiguration.get(view.context)
        touchSlop = viewConfiguration.scaledTouchSlop.toFloat()
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val offsetY = abs(event.y - downY)
                val offsetX = abs(event.x - downX)
                if (offsetY < touchSlop && offsetX < touchSlop) {
                    view.performClick()
                }
            }
        }

        return false
    }
}
