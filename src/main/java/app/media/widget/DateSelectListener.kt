/*
 * Hands a chosen Date to the owning wrapper, which formats it and passes the string to its
 * listener when one is set.
 */
package app.media.widget

import android.view.View
import java.util.Date

class DateSelectListener(private val owner: TimePickerWrapper) : i.e.a.c.c {

    override fun a(date: Date, v: View?) {
        if (owner.listener != null) {
            owner.listener!!.onTimeSelected(owner.formatDate(date))
        }
    }
}
