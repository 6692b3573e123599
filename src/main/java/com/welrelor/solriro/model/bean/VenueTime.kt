/*
 * Holds one venue time record and passes it between Android components as a Parcelable.
 * writeToParcel writes all twelve fields in declaration order, and the Parcel constructor reads
 * them back in that same order, so both lists must change together.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 场馆时间
 */
@Keep
data class VenueTime(
    val createTime: String,
    val id: Int,
    val isDeleted: Int,
    val name: String,
    val orgId: Int,
    val price: Double,
    val roomId: Int,
    val shopId: Int,
    val status: Int,
    val updateTime: String,
    val venueId: Int,
    val week: Int
) : Parcelable {
    /**
     * The !! on each readString makes a null string in the parcel throw instead of building the
     * object. The read order must mirror writeToParcel because a parcel stores no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeInt(id)
        parcel.writeInt(isDeleted)
        parcel.writeString(name)
        parcel.writeInt(orgId)
        parcel.writeDouble(price)
        parcel.writeInt(roomId)
        parcel.writeInt(shopId)
        parcel.writeInt(status)
        parcel.writeString(updateTime)
        parcel.writeInt(venueId)
        parcel.writeInt(week)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<VenueTime> {
        override fun createFromParcel(parcel: Parcel): VenueTime {
            return VenueTime(parcel)
        }

        override fun newArray(size: Int): Array<VenueTime?> {
            return arrayOfNulls(size)
        }
    }
}
