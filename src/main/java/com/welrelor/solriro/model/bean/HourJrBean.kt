/*
 * Holds a start time, end time and hour id, and implements Parcelable by hand so instances can
 * travel in Android Parcels.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HourJrBean(
    val startTime: String,
    //日期
    val endTime: String,
    //日期
    val hourId: Int//小时id
) : Parcelable {

    /**
     * Writes start, end, then id; createFromParcel must read in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeInt(hourId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HourJrBean> {
        override fun createFromParcel(parcel: Parcel): HourJrBean {
            // A null string read from the parcel throws here because of !!, rather than producing
            // a bean.
            return HourJrBean(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<HourJrBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HourJrBean> = Creator()
    }
}
