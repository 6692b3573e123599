/*
 * Moves a set of ids, a receiver name, a phone, category codes, start and end time strings,
 * FieldJrBean entries and optional contacts between Android components as a Parcelable.
 * writeToParcel flattens them in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must change together.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SportsPost(
    val shopId: Int,
    val venueId: Int,
    val roomId: Int,
    val orgId: Int,
    val timeId: Int,
    val cusId: Int,
    var receiveName: String,
    var ucNo: Int,
    val phone: String,
    val category: Int,
    val subCategory: Int,
    val startTimeStr: String,
    val endTimeStr: String,
    val fieldJr: List<FieldJrBean>,
    var contactJr: List<ContactsJrBean>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must follow the write order exactly, because one misplaced read shifts every later
     * value. The strings written here come from non-null fields, so the !! checks hold for parcels
     * produced by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<FieldJrBean>().apply {
            val count = parcel.readInt()
            repeat(count) {
                this.add(FieldJrBean.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() != 0) { // 存在联系人,就取值
            // A zero flag restores null, so null and an empty list stay distinct after a round
            // trip.
            mutableListOf<ContactsJrBean>().apply {
                val count = parcel.readInt()
                repeat(count) {
                    this.add(ContactsJrBean.CREATOR.createFromParcel(parcel))
                }
            }
        } else null
    )

    /**
     * Example: two contacts write 1, then 2, then both beans. A null contactJr writes only 0, and
     * an empty list writes 1 and then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(shopId)
        parcel.writeInt(venueId)
        parcel.writeInt(roomId)
        parcel.writeInt(orgId)
        parcel.writeInt(timeId)
        parcel.writeInt(cusId)
        parcel.writeString(receiveName)
        parcel.writeInt(ucNo)
        parcel.writeString(phone)
        parcel.writeInt(category)
        parcel.writeInt(subCategory)
        parcel.writeString(startTimeStr)
        parcel.writeString(endTimeStr)
        parcel.writeInt(fieldJr.size)
        fieldJr.forEach {
            // Nested beans go inline without a class name, so reading depends on the matching
            // CREATOR being called at this position.
            it.writeToParcel(parcel, 0)
        }
        contactJr?.run {
            parcel.writeInt(1) // 存在联系人信息,就不是0
            parcel.writeInt(size) // 联系人数量
            forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0) // 联系人为null 就写入0
    }

    companion object CREATOR : Parcelable.Creator<SportsPost> {
        override fun createFromParcel(parcel: Parcel): SportsPost {
            return SportsPost(parcel)
        }

        override fun newArray(size: Int): Array<SportsPost?> {
            return arrayOfNulls(size)
        }
    }
}
