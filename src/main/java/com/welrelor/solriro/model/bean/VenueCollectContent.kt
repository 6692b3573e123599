/*
 * Holds one collected venue entry and flattens it into an Android Parcel so it can pass between
 * components. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in that same order, so both sides must change together. The CREATOR companion
 * calls that constructor when unparcelling. The nullable status is carried as a presence flag
 * followed by the value.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VenueCollectContent(
    val address: String,
    val buzId: Int,
    val category: Int,
    val createTime: String,
    val cusId: Int,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val orgId: Int,
    val star: Int,
    val status: Int?,
    val type: Int,
    val updateTime: String,
    val veuneName: String,
    val title: String,
    val price: Double
) : Parcelable {
    /**
     * Reads each slot in exactly the order writeToParcel wrote it, since a mismatch would shift
     * every later value. Each string read uses !!, so a null string slot throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        // a non-zero flag means the status value follows
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeInt(buzId)
        parcel.writeInt(category)
        parcel.writeString(createTime)
        parcel.writeInt(cusId)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeInt(isDeleted)
        parcel.writeInt(orgId)
        parcel.writeInt(star)
        // nullable status: presence flag, then the value if present
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(type)
        parcel.writeString(updateTime)
        parcel.writeString(veuneName)
        parcel.writeString(title)
        parcel.writeDouble(price)
    }

    /**
     * Zero declares that the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which naming the
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<VenueCollectContent> {
        override fun createFromParcel(parcel: Parcel): VenueCollectContent {
            return VenueCollectContent(parcel)
        }

        override fun newArray(size: Int): Array<VenueCollectContent?> {
            return arrayOfNulls(size)
        }
    }

}
