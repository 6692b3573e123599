/*
 * Wraps one mutable ContactsBean reference in a class of its own.
 */
package app.data

import com.welrelor.solriro.model.bean.ContactsBean

class ContactsHolder(var contacts: ContactsBean)
