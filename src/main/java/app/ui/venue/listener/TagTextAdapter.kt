/*
 * Builds a TextView from photo_select_tag_item_text for each tag in the flow layout, showing the
 * tag as its text.
 */
package app.ui.venue.listener

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welrelor.solriro.R
import com.zhy.view.flowlayout.FlowLayout

class TagTextAdapter(
    val inflater: LayoutInflater,
    type: Array<out String?>,
    parents: Array<out Any?>,
) : i.r.a.a.a<Any?>(parents) {
    override fun a(parent: FlowLayout?, position: Int, tag: Any?): View {
        // Each tag must be a String or null; null gives empty text, and any other type throws.
        val text = tag as String?
        val v = inflater.inflate(R.layout.photo_select_tag_item_text, parent, false) as TextView
        v.text = text
        return v
    }
}
