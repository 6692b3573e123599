/*
 * On a tap, shows the tapped contact's QR code, then records that row as selected;
 * notifyDataSetChanged rebinds every row so the highlight moves off the old one.
 */
package ui.order.listener

import android.view.View
import com.welrelor.solriro.model.bean.OrderContactsBean
import com.welrelor.solriro.ui.order.OrderDetailsActivity
import me.jingbin.library.ByRecyclerView

class QrImageItemClickListener(val activity: OrderDetailsActivity) : ByRecyclerView.h {

    override fun a(view: View, position: Int) {
        val bean = activity.contactsAdapter.getItemData(position) as OrderContactsBean
        activity.showQrCode(bean)
        activity.contactsAdapter.selectedPosition = position
        activity.contactsAdapter.notifyDataSetChanged()
    }
}
