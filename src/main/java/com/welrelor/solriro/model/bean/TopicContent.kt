/*
 * Makes a topic record Parcelable by hand so it can be passed in an Intent or Bundle.
 * writeToParcel and Creator.createFromParcel must handle the same eleven fields in the same order
 * and with the same types, or values land in the wrong fields.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TopicContent(
    var id:Int,
    val type:String,
    var title:String,
    val name:String,
    val img:String,
    val orgId:String,
    val parentId:Int,
    val status:Int,
    val isDeleted:Int,
    val createTime:String,
    val updateTime:String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(img)
        parcel.writeString(orgId)
        parcel.writeInt(parentId)
        parcel.writeInt(status)
        parcel.writeInt(isDeleted)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
    }

    class Creator : Parcelable.Creator<TopicContent> {
        /**
         * Reads the fields back in writeToParcel's order; each !! throws if a string slot was
         * written as null.
         */
        override fun createFromParcel(parcel: Parcel): TopicContent {
            return TopicContent(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
            )
        }

        /**
         * Lets the framework allocate arrays when it unparcels lists of TopicContent.
         */
        override fun newArray(size: Int): Array<TopicContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicContent> = Creator()
    }
}
