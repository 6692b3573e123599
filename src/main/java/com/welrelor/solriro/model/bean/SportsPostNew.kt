/*
 * Packs ids, a receiver name, a phone, category codes, a curTime string, a fieldId, start and end
 * time strings, a week value, HourJrBean entries and optional contacts into a Parcel and back.
 * Unlike SportsPost, it has no timeId and adds curTime, fieldId and week, so the two parcel
 * layouts are not interchangeable. writeToParcel and the Parcel constructor share one fixed order,
 * and CREATOR routes unparceling to that constructor.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SportsPostNew(
    val shopId: Int,
    val venueId: Int,
    val roomId: Int,
    val orgId: Int,
    val cusId: Int,
    var receiveName: String,
    var ucNo: Int,
    val phone: String,
    val category: Int,
    val subCategory: Int,
    val curTime: String,
    val fieldId: Int,
    val startTimeStr: String,
    val endTimeStr: String,
    val week: Int,
    val hoursJr: List<HourJrBean>,
    var contactJr: List<ContactsJrBean>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each read matches the write at the same position in writeToParcel, so a new field must be
     * added at the same place in both.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        mutableListOf<HourJrBean>().also { list ->
            val count = parcel.readInt()
            // The count read just before this sets how many HourJrBean records follow, and a count
            // of 0 leaves the list empty.
            repeat(count) {
                list.add(HourJrBean.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() != 0) { // 存在联系人,就取值
            // Contacts are read only after a nonzero flag: first a count, then that many beans.
            mutableListOf<ContactsJrBean>().apply {
                val count = parcel.readInt()
                repeat(count) {
                    this.add(ContactsJrBean.CREATOR.createFromParcel(parcel))
                }
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(shopId)
        parcel.writeInt(venueId)
        parcel.writeInt(roomId)
        parcel.writeInt(orgId)
        parcel.writeInt(cusId)
        parcel.writeString(receiveName)
        parcel.writeInt(ucNo)
        parcel.writeString(phone)
        parcel.writeInt(category)
        parcel.writeInt(subCategory)
        parcel.writeString(curTime)
        parcel.writeInt(fieldId)
        parcel.writeString(startTimeStr)
        parcel.writeString(endTimeStr)
        // week is written before the hours count, so the constructor reads it before building the
        // list.
        parcel.writeInt(week)
        parcel.writeInt(hoursJr.size)
        hoursJr.forEach { it.writeToParcel(parcel, 0) }
        contactJr?.run {
            parcel.writeInt(1) // 存在联系人信息,就不是0
            parcel.writeInt(size) // 联系人数量
            forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0) // 联系人为null 就写入0
    }

    companion object CREATOR : Parcelable.Creator<SportsPostNew> {
        override fun createFromParcel(parcel: Parcel): SportsPostNew {
            return SportsPostNew(parcel)
        }

        override fun newArray(size: Int): Array<SportsPostNew?> {
            return arrayOfNulls(size)
        }
    }
}
