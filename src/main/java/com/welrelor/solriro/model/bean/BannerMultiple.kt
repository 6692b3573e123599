/*
 * Holds one banner item's URL and its display type.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * 功能：banner多样式
 */
@Keep
class BannerMultiple(video: String, viewType: Int) {
    var imageUrl: String? = video
    var viewType:Int = VIEWTYPE_IMG  //默认显示图片

    companion object {
        const val VIEWTYPE_IMG = 1
        const val VIEWTYPE_VIDEO = 2
    }

    /**
     * Runs after the property initializers, so the viewType passed in always replaces the
     * VIEWTYPE_IMG default.
     */
    init {
        this.viewType = viewType
    }
}
