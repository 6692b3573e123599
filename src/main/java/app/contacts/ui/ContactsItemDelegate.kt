/*
 * Binds a contact row in the delegate-based list by setting its name and phone text. It also
 * registers the edit and close icons for click handling separate from a tap on the row. The item
 * is cast to ContactsBean, so any other type throws here.
 */
package app.contacts.ui

import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ContactsBean
import lib.recycler.adapter.delegate.BaseItemDelegate
import lib.recycler.adapter.delegate.ItemViewProvider

class ContactsItemDelegate : BaseItemDelegate(R.layout.com_contacts_ui_item) {
    override fun bind(holder: ItemViewProvider, item: Any?, position: Int) {
        item as ContactsBean
        val name = holder.getView(R.id.tv_name) as TextView
        name.text = item.userName
        val phone = holder.getView(R.id.tv_phone) as TextView
        phone.text = item.phone
        holder.addOnClickListener(R.id.iv_edit)
        holder.addOnClickListener(R.id.iv_close)
    }
}
