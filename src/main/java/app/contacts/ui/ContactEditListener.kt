/*
 * Opens the contact update screen for the tapped row, passing that row's bean in the bundle under
 * the key "contactsObject".
 */
package app.contacts.ui

import android.view.View
import app.navigation.ActivityStack
import app.util.BundleUtils
import com.welrelor.solriro.ui.common.ui.contacts.ContactsDialogFragment
import com.welrelor.solriro.ui.common.ui.contacts.ContactsUpdateActivity

class ContactEditListener(
    private val fragment: ContactsDialogFragment
) : ContactsAdapter.OnEditClickListener {
    override fun onEditClick(view: View?, position: Int) {
        // The position indexes straight into the adapter's items, so it must match the list as
        // last bound; an out-of-range value throws.
        val contact = fragment.contactsAdapter.items[position]
        ActivityStack.startActivityWithBundle(
            ContactsUpdateActivity::class.java,
            BundleUtils.toMap(Pair("contactsObject", contact))
        )
    }
}
