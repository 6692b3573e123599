/*
 * Holds one voice-play record and makes it Parcelable by hand so it can be passed in a Bundle or
 * Intent. writeToParcel writes all 24 properties in constructor order. The nested Creator rebuilds
 * the object by reading them back in that same order and with the same types. Adding, removing or
 * reordering a property means changing both lists together. Otherwise every later read shifts and
 * returns the wrong value or fails.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VoicePlayBean(
    val address: String,
    val  category: Int,
    val content: String,
    val  createTime: String,
    val  id: Int,
    val  img: String,
    val  isDeleted: Int,
    val  isMas: Int,
    val latitude: String,
    val  longitude: String,
    val  name: String,
    val  orgId: Int,
    val remark: String,
    val  scenicId: Int,
    val  shopId: Int,
    val signs: String,
    val status: Int,
    val subCategory: String,
    val type: Int,
    val updateTime: String,
    val url: String,
    val  venueId: Int,
    val venueName: String ,
    val views: Int):Parcelable {
    /**
     * Zero means none of the fields is a file descriptor needing special handling.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is ignored; the sequence of writes here is the whole parcel layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeInt(category)
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeInt(isDeleted)
        parcel.writeInt(isMas)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(name)
        parcel.writeInt(orgId)
        parcel.writeString(remark)
        parcel.writeInt(scenicId)
        parcel.writeInt(shopId)
        parcel.writeString(signs)
        parcel.writeInt(status)
        parcel.writeString(subCategory)
        parcel.writeInt(type)
        parcel.writeString(updateTime)
        parcel.writeString(url)
        parcel.writeInt(venueId)
        parcel.writeString(venueName)
        parcel.writeInt(views)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoicePlayBean> = Creator()
    }

    class Creator : Parcelable.Creator<VoicePlayBean> {
        // Fields are read in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): VoicePlayBean {
            // Each readString()!! throws NullPointerException if a null string sits at that
            // position.
            return VoicePlayBean(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        /**
         * Returns an empty array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<VoicePlayBean?> {
            return arrayOfNulls(size)
        }
    }

}
