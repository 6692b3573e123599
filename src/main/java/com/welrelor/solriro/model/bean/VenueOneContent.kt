package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One venue or scenic spot (category 1 culture, 2 sports, 3 scenic), as listed and as returned by
 * venue/detailVenue and scenic/detailScenic. latitude/longitude are decimal strings; img is a
 * comma-separated list of image paths; signs holds whitespace-separated tags.
 */
@Keep
data class VenueOneContent(
    val id: Int,
    val name: String,
    val category: Int,
    val subCategory: String,
    val shopId: Int,
    val address: String,
    val img: String,
    val logo: String?,
    val video: String,
    val content: String?,
    val signs: String?,
    val latitude: String?,
    val longitude: String?,
    val phone: String,
    val start: String,
    val end: String,
    val star: Int,
    val likes: Int,
    val sellCount: Int,
    val miniPrice: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a null String read back for a
     * non-null field becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(category)
        parcel.writeString(subCategory)
        parcel.writeInt(shopId)
        parcel.writeString(address)
        parcel.writeString(img)
        parcel.writeString(logo)
        parcel.writeString(video)
        parcel.writeString(content)
        parcel.writeString(signs)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(phone)
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeInt(star)
        parcel.writeInt(likes)
        parcel.writeInt(sellCount)
        parcel.writeString(miniPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VenueOneContent> {
        override fun createFromParcel(parcel: Parcel): VenueOneContent {
            return VenueOneContent(parcel)
        }

        override fun newArray(size: Int): Array<VenueOneContent?> {
            return arrayOfNulls(size)
        }
    }
}
