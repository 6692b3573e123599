/*
 * Applies each frame of a ValueAnimator to a CircleTimerView. kind decides whether the animated
 * value is read as an Int countdown or as a Float sweep angle.
 */
package unnamed

import android.animation.ValueAnimator
import com.welrelor.solriro.common.widget.CircleTimerView

class CircleTimerUpdateListener(
    val kind: Int, val timerView: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) = when (kind) {
        MODE_SKIP -> with(timerView as CircleTimerView) {
            countDownSeconds = animation.animatedValue as Int
            // The text is set only while the count is not zero, so at 0 the view keeps whatever
            // text it had.
            if (countDownSeconds != 0) text = "跳过"
        }
        MODE_PROGRESS -> with(timerView as CircleTimerView) {
            sweepAngle = animation.animatedValue as Float
            // invalidate() redraws the view with the new sweep angle.
            invalidate()
        }
        else -> throw NullPointerException()
    }

    private companion object {
        const val MODE_PROGRESS = 0
        const val MODE_SKIP = 1
    }
}
