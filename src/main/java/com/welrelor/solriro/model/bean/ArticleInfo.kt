package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 *帖子列表信息
 */
@Keep
data class ArticleInfo(
    val content: List<ArticleBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
