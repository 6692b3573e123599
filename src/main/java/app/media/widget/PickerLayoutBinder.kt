/*
 * Wires tvSubmit and tvCancel inside the given view to the wrapper's picker. Submit calls e() and
 * then a(), and cancel calls only a(). picker must be set before either is tapped, or the !!
 * throws.
 */
package app.media.widget

import android.view.View
import android.widget.TextView
import com.welrelor.solriro.R

class PickerLayoutBinder(private val wrapper: TimePickerWrapper) : i.e.a.c.a {

    override fun a(v: View) {
        val submit = v.findViewById<TextView>(R.id.tvSubmit)
        val cancel = v.findViewById<TextView>(R.id.tvCancel)
        submit.setOnClickListener {
            wrapper.picker!!.e()
            wrapper.picker!!.a()
        }
        cancel.setOnClickListener {
            wrapper.picker!!.a()
        }
    }
}
