/*
 * Puts a VenueOneContent's name into the tvName TextView of layout_item_venue_name; f fetches the
 * view through holder.b and sets its text on each call.
 */
package adapter.item

import android.content.Context
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueOneContent
import x.a.a.f.b
import x.a.a.f.c

class VenueNameAdapter(mContext: Context) : c<VenueOneContent>(R.layout.layout_item_venue_name) {

    override fun f(holder: b<VenueOneContent>, bean: VenueOneContent, position: Int) {
        val tvName = holder.b<TextView>(R.id.tvName)
        tvName.text = bean.name
    }

}
