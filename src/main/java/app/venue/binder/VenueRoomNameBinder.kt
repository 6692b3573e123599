/*
 * Binds a venue room row as text only: tv_room_name shows the name followed by 场, and
 * tv_ticket_num shows ticketsNo converted with toString.
 */
package app.venue.binder

import android.content.Context
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueRoom
import x.a.a.f.b
import x.a.a.f.c

class VenueRoomNameBinder(context: Context) : c<VenueRoom>(R.layout.umode_venue_room_item2) {

    override fun f(holder: b<VenueRoom>, item: VenueRoom, position: Int) {
        val name = holder.b(R.id.tv_room_name) as TextView
        name.text = "${item.name}场"
        val ticketNum = holder.b(R.id.tv_ticket_num) as TextView
        ticketNum.text = item.ticketsNo.toString()
    }

}
