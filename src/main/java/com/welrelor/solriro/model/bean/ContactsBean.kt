/*
 * Represents one saved traveller with identity, contact, ownership and status fields, and is
 * Parcelable so it can be passed between Android components. writeToParcel writes the sixteen
 * properties in constructor order, and CREATOR reads them back in that same order. Adding,
 * removing or reordering a property therefore means changing both lists together.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 常用旅客
 */
@Keep
data class ContactsBean(
    /**出生年月日*/
    val birthDate: String,
    /**身份证*/
    var cardNo: String,
    /**创建时间*/
    val createTime: String,
    /**客户id*/
    val cusId: Int,
    /**id*/
    val id: Int,
    /**图*/
    val img: String,
    /**是否删除*/
    val isDeleted: Int,
    /**是否自由行*/
    val isFree: Int,
    /**组织id*/
    val orgId: Int,
    /**电话*/
    var phone: String,
    /**状态*/
    val status: Int,
    /**类型 */
    val type: String,
    /**更新时间*/
    val updateTime: String,
    /**用户ID*/
    val userId: Int,
    /**姓名*/
    var userName: String,
    /**年龄*/
    val years: Int
): Parcelable {
    /**
     * Returns 0 because no property is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(birthDate)
            writeString(cardNo)
            writeString(createTime)
            writeInt(cusId)
            // The label names the bean's id explicitly, since the receiver of the with block is
            // the Parcel.
            writeInt(this@ContactsBean.id)
            writeString(img)
            writeInt(isDeleted)
            writeInt(isFree)
            writeInt(orgId)
            writeString(phone)
            writeInt(status)
            writeString(type)
            writeString(updateTime)
            writeInt(userId)
            writeString(userName)
            writeInt(years)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContactsBean> {
        override fun createFromParcel(parcel: Parcel): ContactsBean {
            return parcel.run {
                // Reads must mirror writeToParcel exactly, because strings and ints are
                // interleaved and one misplaced read shifts every later value. Each !! throws if a
                // string slot comes back null.
                ContactsBean(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt(),
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readInt()
                )
            }
        }

        /**
         * Supplies a null-filled array of the requested size, which Parcel uses when reading
         * arrays of this type.
         */
        override fun newArray(size: Int) = arrayOfNulls<ContactsBean>(size)

    }
}
