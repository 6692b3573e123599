package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A ticket or booking order (order/listOrder, order/detailOrderByOrderNo, the create calls).
 * status: 0 unpaid, 1 to use, ... 5 done; buyType: 0 WeChat, 1 Alipay; isEvaluate 1 = evaluated.
 * img is a comma-separated list of image paths.
 */
@Keep
data class OrderInfo(
    val id: Int,
    val orderNo: String,
    val payNo: String,
    val money: Double,
    val status: Int,
    val buyType: Int,
    val isEvaluate: Int,
    val cusId: Int,
    val venueId: Int,
    val roomId: Int,
    val venueName: String,
    val img: String,
    val receiveName: String,
    val phone: String,
    val ucNo: Int,
    val createTime: String,
    val payTime: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a null String read back for a
     * non-null field becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(orderNo)
        parcel.writeString(payNo)
        parcel.writeDouble(money)
        parcel.writeInt(status)
        parcel.writeInt(buyType)
        parcel.writeInt(isEvaluate)
        parcel.writeInt(cusId)
        parcel.writeInt(venueId)
        parcel.writeInt(roomId)
        parcel.writeString(venueName)
        parcel.writeString(img)
        parcel.writeString(receiveName)
        parcel.writeString(phone)
        parcel.writeInt(ucNo)
        parcel.writeString(createTime)
        parcel.writeString(payTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderInfo> {
        override fun createFromParcel(parcel: Parcel): OrderInfo {
            return OrderInfo(parcel)
        }

        override fun newArray(size: Int): Array<OrderInfo?> {
            return arrayOfNulls(size)
        }
    }
}
