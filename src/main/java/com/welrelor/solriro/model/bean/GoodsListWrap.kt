/*
 * Wraps a GoodsBean list in one object kept from shrinking.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class GoodsListWrap(val goodsList: List<GoodsBean>)
