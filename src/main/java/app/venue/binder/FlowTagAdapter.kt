/*
 * Turns each tag entry into a view for a FlowLayout by inflating umode_venue_filter_item and
 * showing the entry as its text.
 */
package app.venue.binder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welrelor.solriro.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class FlowTagAdapter internal constructor(
    val inflater: LayoutInflater,
    names: Array<String>,
    data: Array<Any>
) : TagAdapter<Any>(data) {
    override fun getView(parent: FlowLayout?, position: Int, t: Any?): View {
        val v = inflater.inflate(
            R.layout.umode_venue_filter_item, parent, false
        )
        // The inflated root must be a TextView and each entry a String or null; otherwise the
        // casts throw ClassCastException.
        val tv = v as TextView
        tv.text = t as String?
        return v
    }

}
