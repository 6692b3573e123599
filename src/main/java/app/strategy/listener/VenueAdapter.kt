/*
 * Puts the VenueOneContent's name into the TextView tvName of the strategy_item_venue layout given
 * to c; position is not used.
 */
package app.strategy.listener

import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueOneContent
import x.a.a.f.b
import x.a.a.f.c

class VenueAdapter : c<VenueOneContent>(R.layout.strategy_item_venue) {
    override fun f(holder: b<VenueOneContent>, data: VenueOneContent, position: Int) {
        holder.b<TextView>(R.id.tvName).apply {
            text = data.name
        }
    }
}
