/*
 * Carries one program record with twenty-six non-null fields and makes it Parcelable so it can be
 * written into a Parcel and rebuilt on the other side. writeToParcel flattens the fields in
 * declaration order. Creator.createFromParcel reads them back in exactly that order to call the
 * constructor. The companion CREATOR hands that Creator to the Android runtime. Adding, removing
 * or reordering a field means changing the constructor, the write sequence and the read sequence
 * together, or values land in the wrong properties.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProgramBean(
        val content: String,
        val createTime: String,
        val fieldId: Int,
        val fieldName: String,
        val id: Int,
        val img: String,
        val isDeleted: Int,
        val itemId: Int,
        val itemName: String,
        val maxTime: Int,
        val minute: String,
        val name: String,
        val orgId: Int,
        val parentId: Int,
        val plCount: Int,
        val pub: String,
        val stars: Int,
        val starsStr: String,
        val status: Int,
        val times: Int,
        val type: String,
        val unit: String,
        val updateTime: String,
        val userName: String,
        val userPhoto: String,
        val userStars: Int
) : Parcelable {

    /**
     * Strings and ints alternate in an irregular pattern here. A Parcel stores values without
     * names, so each write must match the read at the same position in createFromParcel in both
     * type and order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeInt(fieldId)
        parcel.writeString(fieldName)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeInt(isDeleted)
        parcel.writeInt(itemId)
        parcel.writeString(itemName)
        parcel.writeInt(maxTime)
        parcel.writeString(minute)
        parcel.writeString(name)
        parcel.writeInt(orgId)
        parcel.writeInt(parentId)
        parcel.writeInt(plCount)
        parcel.writeString(pub)
        parcel.writeInt(stars)
        parcel.writeString(starsStr)
        parcel.writeInt(status)
        parcel.writeInt(times)
        parcel.writeString(type)
        parcel.writeString(unit)
        parcel.writeString(updateTime)
        parcel.writeString(userName)
        parcel.writeString(userPhoto)
        parcel.writeInt(userStars)
    }

    /**
     * Zero means the parcel carries no file descriptors; every field is a plain String or Int.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProgramBean> {
        // Reads the fields in the same order writeToParcel wrote them
        override fun createFromParcel(parcel: Parcel): ProgramBean {
            // Each !! throws a NullPointerException on a null string. Every String property is
            // non-null, so this can only happen if the parcel was not written by writeToParcel.
            return ProgramBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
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
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt())
        }

        /**
         * Returns an array of the requested size, filled with nulls, for the framework to fill
         * when it reads parcelled arrays.
         */
        override fun newArray(size: Int): Array<ProgramBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramBean> = Creator()
    }
}
