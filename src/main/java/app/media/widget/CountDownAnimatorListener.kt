/*
 * Relays the end of a countdown animation to the timer view's onCountDownFinish callback, if one
 * is set at that moment; start, repeat and cancel callbacks do nothing.
 */
package app.media.widget

import android.animation.Animator
import com.welrelor.solriro.common.widget.CircleTimerView

class CountDownAnimatorListener(private val timerView: CircleTimerView) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        if (timerView.onCountDownFinish != null) {
            timerView.onCountDownFinish!!.onFinish()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }
}
