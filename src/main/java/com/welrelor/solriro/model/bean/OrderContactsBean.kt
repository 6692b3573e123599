/*
 * Carries one contact record of an order as an immutable data class that can be handed between
 * Android components as a Parcelable. The secondary constructor reads the values back in exactly
 * the sequence writeToParcel writes them, with strings and ints interleaved. CREATOR exposes that
 * constructor to the framework, so the two lists must change together whenever a property is added
 * or reordered.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OrderContactsBean(
    val birthDate: String,
    val cardNo: String,
    val category: Int,
    val checkNo: String,
    val createTime: String,
    val cusId: Int,
    val fieldId: Int,
    val gender: Int,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val isFree: Int,
    val orderId: Int,
    val orgId: Int,
    val phone: String,
    val roomId: Int,
    val shopId: Int,
    val status: Int,
    val subCategory: Int,
    val type: String,
    val updateTime: String,
    val userId: Int,
    val userName: String,
    val venueId: Int,
    val week: Int,
    val years: String
) : Parcelable {
    /**
     * Rebuilds a bean by reading values by position, since a Parcel stores no field names, so each
     * read must match the type and place of its write in writeToParcel. A null string read fails
     * with a NullPointerException through !!, because every String property is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    /**
     * Writes all 26 properties in declaration order; flags goes unused because no property is
     * itself Parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(birthDate)
        parcel.writeString(cardNo)
        parcel.writeInt(category)
        parcel.writeString(checkNo)
        parcel.writeString(createTime)
        parcel.writeInt(cusId)
        parcel.writeInt(fieldId)
        parcel.writeInt(gender)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeInt(isDeleted)
        parcel.writeInt(isFree)
        parcel.writeInt(orderId)
        parcel.writeInt(orgId)
        parcel.writeString(phone)
        parcel.writeInt(roomId)
        parcel.writeInt(shopId)
        parcel.writeInt(status)
        parcel.writeInt(subCategory)
        parcel.writeString(type)
        parcel.writeString(updateTime)
        parcel.writeInt(userId)
        parcel.writeString(userName)
        parcel.writeInt(venueId)
        parcel.writeInt(week)
        parcel.writeString(years)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can locate it when unparceling; createFromParcel only
     * delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<OrderContactsBean> {
        override fun createFromParcel(parcel: Parcel): OrderContactsBean {
            return OrderContactsBean(parcel)
        }

        override fun newArray(size: Int): Array<OrderContactsBean?> {
            return arrayOfNulls(size)
        }
    }

}
