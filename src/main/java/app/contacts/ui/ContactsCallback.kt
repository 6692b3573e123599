/*
 * Receives the list of contacts once they have been loaded.
 */
package app.contacts.ui

import com.welrelor.solriro.model.bean.ContactsBean

interface ContactsCallback {

    fun onContactsLoaded(contacts: List<ContactsBean>)
}
