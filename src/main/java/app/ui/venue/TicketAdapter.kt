/*
 * Binds a ticket row: its name, the number sold after a fixed prefix, and the price through
 * toString.
 */
package app.ui.venue

import android.content.Context
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.TicketContent
import x.a.a.f.b
import x.a.a.f.c

class TicketAdapter(context: Context) : c<TicketContent>(R.layout.item_ticket) {

    override fun f(holder: b<TicketContent>, bean: TicketContent, position: Int) {
        val tvName = holder.b<TextView>(R.id.tv_dayTitle)
        tvName.text = bean.name

        val sellNumber = holder.b<TextView>(R.id.tv_sell_number)
        // For ticketsNo 120 the text is the prefix followed by 120.
        sellNumber.text = StringBuilder("售出:").append(bean.ticketsNo).toString()

        val priceTextView = holder.b<TextView>(R.id.tv_mini_price)
        priceTextView.text = bean.price.toString()

        holder.a(R.id.tv_book)
    }
}
