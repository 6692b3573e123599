/*
 * Carries a strategy post's text, location and local media between Android components as a
 * Parcelable. The secondary constructor rebuilds an instance by reading a Parcel in exactly the
 * order writeToParcel writes it, and CREATOR hands that constructor to the framework. Nullable
 * strings rely on Parcel's own null handling rather than a flag.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.luck.picture.lib.entity.LocalMedia

@Keep
data class StrategyPost(
    var title: String,
    var topic: String?,
    var topicId: Int?,
    var content: String,
    var orgId: Int,
    var longitude: Double?,
    var latitude: Double?,
    var address: String,
    var cusName: String?,
    var photo: String?,
    var type: Int,
    var img: String?,
    var loaclMdeia: List<LocalMedia>,
) : Parcelable {
    // Nullable values are preceded by a 1/0 presence flag; the media list by its size.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<LocalMedia?>(size).apply {
                // Each element is read with this class's class loader. The list is built as
                // LocalMedia? and then cast, so any element that reads back as null stays in the
                // list as null.
                repeat(size) {
                    add(parcel.readParcelable(StrategyPost::class.java.classLoader))
                }
            } as List<LocalMedia>
        },
    ) {
    }

    /**
     * Write order must match the read order in the Parcel constructor field for field, since a
     * Parcel has no field names; adding or moving a field on one side only shifts every later
     * read. For example, topicId = 5 writes 1 then 5, while a null topicId writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(topic)
        val topicId = topicId
        if (topicId != null) {
            parcel.writeInt(1)
            parcel.writeInt(topicId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(content)
        parcel.writeInt(orgId)
        val longitude = longitude
        if (longitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        } else {
            parcel.writeInt(0)
        }
        val latitude = latitude
        if (latitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(address)
        parcel.writeString(cusName)
        parcel.writeString(photo)
        parcel.writeInt(type)
        parcel.writeString(img)
        // The count goes first so the reader knows how many parcelables follow; an empty list
        // writes just 0.
        parcel.writeInt(loaclMdeia.size)
        for (media in loaclMdeia) {
            parcel.writeParcelable(media, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StrategyPost> {
        override fun createFromParcel(parcel: Parcel): StrategyPost {
            return StrategyPost(parcel)
        }

        override fun newArray(size: Int): Array<StrategyPost?> {
            return arrayOfNulls(size)
        }
    }
}
