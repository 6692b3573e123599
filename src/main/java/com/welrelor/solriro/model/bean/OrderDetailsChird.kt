/*
 * Flattens one order line item (its ids, amounts, times and status) into a Parcel and rebuilds it,
 * so it can cross Android process or component boundaries. writeToParcel writes the 32 constructor
 * values in declaration order. CREATOR.createFromParcel reads them back by position in that same
 * order, so both must stay aligned with the constructor.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OrderDetailsChird(
    val buyType: Int,
    val buzId: Int,
    val checkNo: String,
    val createTime: String,
    val cusId: Int,
    val end: String,
    val endTime: String,
    val exeFee: Int,
    val formatId: Int,
    val id: Int,
    val isDeleted: Int,
    val money: Double,
    val name: String,
    val orderId: Int,
    val orderNo: String,
    val orgId: Int,
    val payNo: String,
    val piece: Int,
    val price: Double,
    val remark: String,
    val roomId: Int,
    val score: Int,
    val shopId: Int,
    val start: String,
    val startTime: String,
    val status: Int,
    val type: Int,
    val updateTime: String,
    val venueId: Int,
    val day:String,
    val startDate:String,
    val endDate:String
):Parcelable
{
    // A Parcel carries no field names, only a typed sequence. For example, money is the twelfth
    // value and is written as a double, so reading it with readInt or at another position would
    // shift every later field. flags is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(buyType)
        parcel.writeInt(buzId)
        parcel.writeString(checkNo)
        parcel.writeString(createTime)
        parcel.writeInt(cusId)
        parcel.writeString(end)
        parcel.writeString(endTime)
        parcel.writeInt(exeFee)
        parcel.writeInt(formatId)
        parcel.writeInt(id)
        parcel.writeInt(isDeleted)
        parcel.writeDouble(money)
        parcel.writeString(name)
        parcel.writeInt(orderId)
        parcel.writeString(orderNo)
        parcel.writeInt(orgId)
        parcel.writeString(payNo)
        parcel.writeInt(piece)
        parcel.writeDouble(price)
        parcel.writeString(remark)
        parcel.writeInt(roomId)
        parcel.writeInt(score)
        parcel.writeInt(shopId)
        parcel.writeString(start)
        parcel.writeString(startTime)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeString(updateTime)
        parcel.writeInt(venueId)
        parcel.writeString(day)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    // Zero means no file descriptors are among the written values.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<OrderDetailsChird> = object : Parcelable.Creator<OrderDetailsChird> {
            override fun createFromParcel(parcel: Parcel):  OrderDetailsChird {
                // Arguments are positional and mirror the write order. Each readString()!! throws
                // if the Parcel holds null there, which matches the non-null String properties.
                // Adding a property means editing the constructor, writeToParcel and this call
                // together.
                return OrderDetailsChird(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            // Returns a null-filled array of the requested length, used when the framework
            // unparcels arrays of this type.
            override fun newArray(size: Int): Array<OrderDetailsChird?> {
                return arrayOfNulls(size)
            }

        }
    }
}
