/*
 * Bundles a venue, its main order, the child orders and the order's contacts into one Parcelable
 * so a whole order can be passed around at once. Nested objects are written through their own
 * writeToParcel and read back through their CREATORs, and each list is preceded by its element
 * count.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OrderDetails(
    val venue: VenueOneContent,
    /**
     * 子订单
     */
    val orderDetails: List<OrderDetailsChird>,
    /**
     * 主订单
     */
    val order: OrderInfo,
    /**
     * 订单联系人
     */
    val orderContacts: List<OrderContactsBean>
) : Parcelable {
    /**
     * Reads in write order: venue, child-order count and then that many child orders, main order,
     * then contact count and contacts; a count of 2 gives two createFromParcel calls, and 0 gives
     * an empty list.
     */
    constructor(parcel: Parcel) : this(
        (VenueOneContent.CREATOR.createFromParcel(parcel)),
        (parcel.readInt().let { size ->
            ArrayList<OrderDetailsChird>(size).apply {
                repeat(size) {
                    add(OrderDetailsChird.CREATOR.createFromParcel(parcel))
                }
            }
        }),
        (OrderInfo.CREATOR.createFromParcel(parcel)),
        (parcel.readInt().let { size ->
            ArrayList<OrderContactsBean>(size).apply {
                repeat(size) {
                    add(OrderContactsBean.CREATOR.createFromParcel(parcel))
                }
            }
        })
    ) {
    }

    /**
     * Nested values are written inline with no class tag, so reading depends on each slot keeping
     * a fixed type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        venue.writeToParcel(parcel, 0)
        parcel.writeInt(orderDetails.size)
        orderDetails.forEach {it.writeToParcel(parcel, 0)}
        order.writeToParcel(parcel, 0)
        parcel.writeInt(orderContacts.size)
        orderContacts.forEach {it.writeToParcel(parcel, 0)}
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetails> {
        override fun createFromParcel(parcel: Parcel): OrderDetails {
            return OrderDetails(parcel)
        }

        override fun newArray(size: Int): Array<OrderDetails?> {
            return arrayOfNulls(size)
        }
    }

}
