/*
 * Builds one picker from an option set at construction and turns chosen dates into strings for an
 * OnTimeSelectedListener. The option set gets this wrapper's DateSelectListener and
 * PickerLayoutBinder. Those call back into listener, formatDate and picker, and picker is assigned
 * last in init. showTime decides both the six-flag array passed to the options and the date
 * pattern.
 */
package app.media.widget

import android.graphics.Color
import android.util.Log
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimePickerWrapper(private val activity: BaseActivity, showTime: Boolean) {
    /**
     * This defaults to true, but init always overwrites it with the constructor argument.
     */
    private var showTime = true
    var listener: OnTimeSelectedListener? = null
    var picker: i.e.a.e.c? = null

    init {
        this.showTime = showTime

        // The initial selection is the current time.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.set(1900, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2200, 12, 31)

        val options = i.e.a.b.a(2)
        options.u = activity
        options.a = DateSelectListener(this)
        options.d = selectedDate
        options.e = startDate
        options.f = endDate
        options.s = R.layout.pickerview_time_customize
        options.b = PickerLayoutBinder(this)
        options.v = 18
        options.c = booleanArrayOf(true, true, true, true, true, true)
        options.g = "年"
        options.h = "月"
        options.i = "日"
        options.j = "时"
        options.k = "分"
        options.l = "秒"
        options.y = 2.7f
        options.m = 0
        options.n = 0
        options.o = 0
        options.p = 40
        options.q = 0
        options.r = -40
        options.z = false
        options.x = activity.resources.getColor(R.color.f_c_2)
        options.w = Color.BLACK

        // Replaces the all-true array set earlier; only the last three flags depend on showTime.
        if (this.showTime) {
            options.c = booleanArrayOf(true, true, true, true, true, true)
        } else {
            options.c = booleanArrayOf(true, true, true, false, false, false)
        }

        picker = i.e.a.e.c(options)
    }

    fun formatDate(date: Date): String {
        Log.d("getTime()", "choice date millis: ${date.time}")
        // With showTime false, the time of day is dropped and only year-month-day remains. A new
        // formatter in the device's default locale is made on each call.
        val format = if (showTime) SimpleDateFormat("yyyy-MM-dd HH:mm:ss") else SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    interface OnTimeSelectedListener {
        fun onTimeSelected(time : String)
    }
}
