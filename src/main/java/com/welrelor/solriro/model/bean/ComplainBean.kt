/*
 * Carries one complaint record as a Parcelable so it can travel in an Intent or Bundle.
 * writeToParcel writes the eight fields in declaration order, and the Parcel constructor reads
 * them back in that same order. CREATOR is the entry the framework calls to rebuild it.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One complaint (complaint/listComplaint): remark is the (HTML) reply, handleTime when it was
 * handled; img is a comma-separated list of image paths.
 */
@Keep
data class ComplainBean(
    val code: String?,
    val content: String?,
    val createTime: String?,
    val targetName: String?,
    val address: String?,
    val img: String,
    val remark: String?,
    val handleTime: String?
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, since a reordered field shifts every later
     * one. A null img comes back as an empty string, because img is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeString(targetName)
        parcel.writeString(address)
        parcel.writeString(img)
        parcel.writeString(remark)
        parcel.writeString(handleTime)
    }

    /**
     * 0 marks the parcel as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, the companion compiles to the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<ComplainBean> {
        override fun createFromParcel(parcel: Parcel): ComplainBean {
            return ComplainBean(parcel)
        }

        override fun newArray(size: Int): Array<ComplainBean?> {
            return arrayOfNulls(size)
        }
    }
}
