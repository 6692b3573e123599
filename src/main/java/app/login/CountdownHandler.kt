/*
 * Runs a 60-second countdown on a TextView: start disables the view, and then a tick posted each
 * second shows the seconds left. At zero the tick restores the text, re-enables the view and
 * resets the counter, so start can run again.
 */
package app.login

import android.annotation.SuppressLint
import android.os.Handler
import android.widget.TextView

class CountdownHandler(@field:SuppressLint(value = ["StaticFieldLeak"]) private val textView: TextView) : Handler() {
    private val totalSeconds: Int
    private var remainingSeconds: Int
    private var isResetTextOnFinish: Boolean

    fun start() {
        post(tickRunnable)
        textView.isEnabled = false
    }

    private val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            // The first tick runs at once, so the text shows 59s, 58s and so on down to 1s, and
            // the view re-enables about 59 s after start.
            --remainingSeconds
            if (remainingSeconds == 0) {
                if (isResetTextOnFinish) {
                    textView.text = "重新获取"
                }
                textView.isEnabled = true
                removeCallbacks(this)
                remainingSeconds = totalSeconds
                return
            }
            textView.text = String.format("%ds", remainingSeconds)
            postDelayed(this, 1000)
        }
    }

    init {
        totalSeconds = 60
        remainingSeconds = totalSeconds
        isResetTextOnFinish = true
    }
}
