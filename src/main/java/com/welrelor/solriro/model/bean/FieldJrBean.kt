/*
 * Holds a field id, start and end time strings and a sign, made Parcelable by hand; writeToParcel
 * and Creator must share one field order.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FieldJrBean(
        val startTime:String,
        val endTime:String,
        val fieldId: Int,
        val sign: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order of start, end, id, then sign must match the read order in
        // createFromParcel.
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeInt(fieldId)
        parcel.writeString(sign)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FieldJrBean> {
        /**
         * A null string read here throws NullPointerException through !!.
         */
        override fun createFromParcel(parcel: Parcel): FieldJrBean {
            return FieldJrBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FieldJrBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldJrBean> = Creator()
    }

}
