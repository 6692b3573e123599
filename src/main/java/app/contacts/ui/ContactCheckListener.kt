/*
 * Toggles a contact in or out of the dialog's selected set when its checkbox is tapped. Membership
 * is tested with the bean's equals, so a second tap on the same row removes it again.
 */
package app.contacts.ui

import android.view.View
import com.welrelor.solriro.ui.common.ui.contacts.ContactsDialogFragment

class ContactCheckListener(
    private val fragment: ContactsDialogFragment
): ContactsAdapter.OnCheckClickListener {

    override fun onCheckClick(view: View?, position: Int) {
        val contactsBean = fragment.contactsAdapter.items[position]
        if (!fragment.selectedContacts.contains(contactsBean)) {
            fragment.selectedContacts.add(contactsBean)
        } else {
            fragment.selectedContacts.remove(contactsBean)
        }
        // Every row is rebound, not just the tapped one.
        fragment.contactsAdapter.notifyDataSetChanged()
    }
}
