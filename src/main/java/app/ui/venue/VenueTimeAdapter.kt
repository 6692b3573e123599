/*
 * Binds a venue time option as its name and display date, shows its price, and marks the row at
 * selectedPosition as selected.
 */
package app.ui.venue

import android.content.Context
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueTimeWrap
import x.a.a.f.b
import x.a.a.f.c

internal class VenueTimeAdapter(mContext: Context) : c<VenueTimeWrap>(R.layout.item_venue_time) {

    /**
     * It starts at 0, so the first row is selected before any choice, unlike the -1 that
     * LabelAdapter uses.
     */
    var selectedPosition = 0

    override fun f(holder: b<VenueTimeWrap>, bean: VenueTimeWrap, position: Int) {
        val tvName = holder.b<TextView>(R.id.tv_brief_des)
        val sb = StringBuilder()
                .append(bean.venueTime.name)
                .append(" ")
                .append(bean.weekInfo.displayDate)
        tvName.text = sb.toString()

        val tvPrice = holder.b<TextView>(R.id.tv_price)
        // The price follows a yuan sign, so 30 shows as ￥30.
        tvPrice.text = StringBuilder().append('￥').append(bean.venueTime.price).toString()

        val layout = holder.b<ShapeLinearLayout>(R.id.rootView)
        layout.isSelected = position == selectedPosition
    }
}
