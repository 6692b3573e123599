/*
 * Binds a reservation price cell. The price is always shown, while the enabled and selected states
 * come from isCanChoice and from whether the position is in selectedPositions.
 */
package app.venue.binder

import android.widget.LinearLayout
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.SportsReserveInfo
import x.a.a.f.b
import x.a.a.f.c

class SportsReserveBinder :
    c<SportsReserveInfo>(R.layout.umode_venue_sc_reserve_item) {
    var selectedPositions: MutableSet<Int> = LinkedHashSet()

    override fun f(holder: b<SportsReserveInfo>, item: SportsReserveInfo, position: Int) {
        val txtPrice = holder.b(R.id.tv_price) as TextView
        val logoLlt = holder.b(R.id.layout_reserve) as LinearLayout
        txtPrice.text = item.price


        // A cell that cannot be chosen has both views disabled. For a choosable cell, isEnabled
        // becomes true and isSelected follows whether its position is in the set.
        if (!item.isCanChoice) {
            logoLlt.isEnabled = false
            txtPrice.isEnabled = false
        } else {
            txtPrice.isSelected = selectedPositions.contains(position)
            txtPrice.isEnabled = item.isCanChoice

            logoLlt.isEnabled = item.isCanChoice
        }
    }


}
