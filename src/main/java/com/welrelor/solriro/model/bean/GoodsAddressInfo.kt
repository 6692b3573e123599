/*
 * Same page shape for AddressBean items; as a data class it also gets generated equals, copy and
 * toString.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data  class GoodsAddressInfo(
        val content: List<AddressBean>,
        val helper: Helper,
        val len: Int,
        val pageNum: Int,
        val total: Int
)
