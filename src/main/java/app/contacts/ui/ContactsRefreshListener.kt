/*
 * Raises the dialog's curPage before calling loadContacts, so that call already sees the next
 * page, for example 2 after 1.
 */
package app.contacts.ui

import com.welrelor.solriro.ui.common.ui.contacts.ContactsDialogFragment
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class ContactsRefreshListener(
    private val contactsDialogFragment: ContactsDialogFragment
) : SwipeRecyclerView.LoadMoreListener {
    override fun onLoadMore() {
        contactsDialogFragment.curPage++
        contactsDialogFragment.loadContacts()
    }
}
