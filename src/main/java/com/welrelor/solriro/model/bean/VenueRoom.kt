/*
 * VenueRoom carries one venue room's data between Android components as a Parcelable, and its
 * fieldList can hold further VenueRoom records. writeToParcel writes every field in a fixed order
 * and the nested Creator reads them back in that same order, with nothing but position to tell
 * them apart. Each list is stored as a count followed by that many records.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 *Description 描述:场地包房列表数据
 */
@Keep
data class VenueRoom(
    val catagoryName: String,
    val category: Int,
    val content: String,
    val createTime: String,
    val fieldList: List<VenueRoom>,
    val id: Int,
    val img: String,
    val isClosed: String,
    val isDeleted: Int,
    val likes: String,
    val limits: String,
    val max: Int,
    val measure: Double,
    val name: String,
    val orgId: Int,
    val price: String,
    val remark: String,
    val shopId: Int,
    val status: Int,
    val subCategory: Int,
    val subCategoryName: String,
    val updateTime: String,
    val url: String,
    val venueId: Int,
    val venueTimes: List<VenueTime>,
    /*
    * 门票张数*/
    val ticketsNo: Int,
    //自定义数据
    val orderNum: Int = 0
) : Parcelable {


    /**
     * Reads values positionally, so adding, removing or reordering a field means changing this
     * constructor call and writeToParcel together.
     */
    class Creator : Parcelable.Creator<VenueRoom> {
        override fun createFromParcel(parcel: Parcel): VenueRoom {
            return VenueRoom(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<VenueRoom>().apply {
                    // The count written by writeToParcel sets how many nested records follow; with
                    // a count of 2, two complete VenueRoom records are read in turn, each with its
                    // own fieldList. A count of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                mutableListOf<VenueTime>().apply {
                    repeat(parcel.readInt()) {
                        // Each VenueTime is decoded by its own CREATOR, which must consume exactly
                        // what VenueTime.writeToParcel produced or every later read shifts.
                        add(com.welrelor.solriro.model.bean.VenueTime.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VenueRoom?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VenueRoom> = Creator()
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(catagoryName)
            writeInt(category)
            writeString(content)
            writeString(createTime)
            // The size goes first so createFromParcel knows how many nested records to read before
            // the id.
            writeInt(fieldList.size)
            fieldList.forEach {
                it.writeToParcel(this, 0)
            }
            writeInt(id)
            writeString(img)
            writeString(isClosed)
            writeInt(isDeleted)
            writeString(likes)
            writeString(limits)
            writeInt(max)
            writeDouble(measure)
            writeString(name)
            writeInt(orgId)
            writeString(price)
            writeString(remark)
            writeInt(shopId)
            writeInt(status)
            writeInt(subCategory)
            writeString(subCategoryName)
            writeString(updateTime)
            writeString(url)
            writeInt(venueId)
            writeInt(venueTimes.size)
            venueTimes.forEach {
                it.writeToParcel(this, 0)
            }
            // orderNum has a default but is still written, so its value survives the round trip as
            // the final readInt.
            writeInt(ticketsNo)
            writeInt(orderNum)
        }
    }


}
