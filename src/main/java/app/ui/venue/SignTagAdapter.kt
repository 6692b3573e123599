/*
 * Builds one tag_venue TextView for each string of datas inside a FlowLayout; VenueAdapter uses it
 * for a venue's whitespace-separated signs.
 */
package app.ui.venue

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welrelor.solriro.R
import com.zhy.view.flowlayout.FlowLayout
import i.r.a.a.a

internal class SignTagAdapter(  private val inflater: LayoutInflater,  subtypes: Array<String>, datas: Array<String> ) : a<String>(datas) {

    override fun a(parent: FlowLayout?, position: Int, t: String?): View {
        // attachToRoot is false because the view is returned rather than added here.
        val textView = inflater.inflate(R.layout.tag_venue, parent, false) as TextView
        textView.text = t
        return textView
    }
}
