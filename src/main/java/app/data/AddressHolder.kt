/*
 * Wraps one mutable AddressBean reference in a class of its own.
 */
package app.data

import com.welrelor.solriro.model.bean.AddressBean

class AddressHolder(var address: AddressBean)
