/*
 * Feeds tag strings from datas into a FlowLayout, inflating one TextView per tag from the venue
 * filter item layout.
 */
package app.tourist.listeners

import com.welrelor.solriro.R
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zhy.view.flowlayout.FlowLayout
import i.r.a.a.a

/**
 * 功能描述：标签适配器
 */

class FlowTagAdapter(
    private val inflater: LayoutInflater,
    mVals: Array<String?>?,
    datas: Array<Any?>?,
) : a<Any?>(datas) {

    override fun a(parent: FlowLayout?, position: Int, t: Any?): View {
        // Each element must be a String or null; any other type throws ClassCastException.
        val content: String? = t as String?
        val tv = inflater.inflate(R.layout.umode_venue_filter_item, parent, false) as TextView
        tv.text = content
        return tv
    }
}
