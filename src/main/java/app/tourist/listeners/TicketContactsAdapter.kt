package app.tourist.listeners

import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ContactsBean
import x.a.a.f.b
import x.a.a.f.c

/**
 * The travellers of a ticket order in TicketConfirmActivity: name and phone, with the edit (ivMod)
 * and remove (ivDel) buttons reported to TicketItemClickListener.
 */
class TicketContactsAdapter : c<ContactsBean>(R.layout.item_ticket_contacts) {

    override fun f(holder: b<ContactsBean>, item: ContactsBean, position: Int) {
        holder.b<TextView>(R.id.tv_name).text = item.userName
        holder.b<TextView>(R.id.tv_phone).text = item.phone
        holder.a(R.id.ivMod)
        holder.a(R.id.ivDel)
    }
}
