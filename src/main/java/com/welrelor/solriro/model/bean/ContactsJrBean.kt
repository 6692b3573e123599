/*
 * Carries a traveller's name, phone, card number and contact id as a Parcelable. writeToParcel
 * writes three strings and then one int, and CREATOR reads them back in that order, so the two
 * sides must stay in step.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 常用旅客
 */
@Keep
data class ContactsJrBean(
    /**姓名*/
    val userName: String,
    /**电话*/
    val userPhone: String,
    /**cardNo*/
    val cardNo: String,
    /**联系人ID*/
    val contactId: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(userName)
            writeString(userPhone)
            writeString(cardNo)
            writeInt(contactId)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContactsJrBean> {
        override fun createFromParcel(parcel: Parcel): ContactsJrBean {
            return parcel.run {
                // The order matches writeToParcel: userName, userPhone, cardNo, then contactId.
                // Each !! throws if a string slot is null.
                ContactsJrBean(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt()
                )
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<ContactsJrBean>(size)

    }
}
