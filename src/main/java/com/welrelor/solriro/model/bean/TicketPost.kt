/*
 * Packs a work-order submission into an Android Parcel and rebuilds it from one, so the object can
 * be passed between components. writeToParcel writes each field in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together
 * whenever a field is added, removed or moved. The optional contact list is framed by a presence
 * flag and a count, and each element is handled by ContactsJrBean's own parcel code.
 */
package com.welrelor.solriro.model.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Description:提交工单的Bean
 */
@Keep
data class TicketPost(
    var shopId: Int,//商家编号
    var venueId: Int,
    var roomId: Int,
    var orgId: Int,
    var timeId: Int,
    val hourId: Int,
    var cusId: Int,//客户id
    var cusName: String,//客户
    var photo: String,//图片路径
    var receiveName: String,//申请人
    var ucNo: Int,//手机验证码
    var phone: String,

    var category: Int,//一级类别
    var subCategory: Int,//二级工单

    var startTimeStr: String?,
    var endTimeStr: String?,

    var contactJr: MutableList<ContactsJrBean>?,//联系人信息

    ): Parcelable {

    /**
     * The sixteen scalar fields come first, in constructor order. Any change here needs the same
     * change in createFromParcel, or every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(shopId)
        parcel.writeInt(venueId)
        parcel.writeInt(roomId)
        parcel.writeInt(orgId)
        parcel.writeInt(timeId)
        parcel.writeInt(hourId)
        parcel.writeInt(cusId)
        parcel.writeString(cusName)
        parcel.writeString(photo)
        parcel.writeString(receiveName)
        parcel.writeInt(ucNo)
        parcel.writeString(phone)
        parcel.writeInt(category)
        parcel.writeInt(subCategory)
        parcel.writeString(startTimeStr)
        parcel.writeString(endTimeStr)
        // Writes flag 1 and then the size, or flag 0 alone. A list of two contacts writes 1, 2 and
        // then two element records, while null writes only 0. An empty list writes 1, 0, so it
        // comes back as an empty list rather than null.
        if (contactJr != null) {
            parcel.writeInt(1)
            parcel.writeInt(contactJr!!.size)
            contactJr!!.forEach {
                it.writeToParcel(parcel,0)
            }
        }else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketPost> {
        override fun createFromParcel(parcel: Parcel): TicketPost {
            // Arguments are positional and are read in the same order writeToParcel wrote them.
            // The four non-null strings are asserted with !!.
            return TicketPost(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The count follows the flag. Each element is read by ContactsJrBean.CREATOR,
                    // which must consume exactly what ContactsJrBean.writeToParcel wrote, or the
                    // next element starts at the wrong place.
                    val len = parcel.readInt()
                    val contactsBean = ArrayList<ContactsJrBean>(len)
                    for (i in 0 until len) {
                        contactsBean.add(ContactsJrBean.CREATOR.createFromParcel(parcel))
                    }
                    contactsBean
                } else null
            )
        }

        override fun newArray(size: Int): Array<TicketPost?> {
            return arrayOfNulls(size)
        }
    }
}
