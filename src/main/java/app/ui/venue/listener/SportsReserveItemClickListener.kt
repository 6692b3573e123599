/*
 * Handles child-view taps in the host's contact list, chosen by view id. The close icon removes
 * that contact, the edit icon opens ContactsUpdateActivity for it, and other ids are ignored.
 */
package app.ui.venue.listener

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ContactsBean
import com.welrelor.solriro.ui.common.ui.contacts.ContactsUpdateActivity
import com.welrelor.solriro.ui.venue.SportsReserveActivity

class SportsReserveItemClickListener(val activity: SportsReserveActivity) :
    x.a.a.i.a() {
    override fun b(view: View, position: Int) {
        when (view.id) {

            R.id.iv_close -> {
                // Only that position is notified as removed, and addCustomerAdapter gains one ""
                // entry for each removed contact.
                activity.displayContactsAdapter.data.removeAt(position)
                activity.displayContactsAdapter.notifyItemRemoved(position)
                activity.addCustomerAdapter.addData(listOf(""))
            }

            R.id.iv_edit -> {
                val intent = Intent(activity, ContactsUpdateActivity::class.java)
                val bundle = Bundle()
                // Passed as a Parcelable under contactsObject; an item that is not a ContactsBean
                // throws ClassCastException.
                bundle.putParcelable("contactsObject", activity.displayContactsAdapter.items[position] as ContactsBean)
                intent.putExtras(bundle)
                activity.pickContactsLauncher.launch(intent, null)
            }

            else -> {}
        }
    }
}
