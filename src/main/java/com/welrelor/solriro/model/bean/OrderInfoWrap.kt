/*
 * Makes a single OrderInfo parcelable by delegating to OrderInfo's own parcel format and adding
 * nothing before or after it.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OrderInfoWrap(val order: OrderInfo):Parcelable  {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        order.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<OrderInfoWrap> = object : Parcelable.Creator<OrderInfoWrap> {
            override fun createFromParcel(parcel: Parcel): OrderInfoWrap {
                // Reading relies on writeToParcel having written only the order, so the Parcel
                // position is at OrderInfo's first value.
                return OrderInfoWrap(OrderInfo.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<OrderInfoWrap?> {
                return arrayOfNulls(size)
            }

        }
    }
}
