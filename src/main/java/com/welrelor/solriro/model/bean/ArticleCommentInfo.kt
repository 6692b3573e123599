package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 *帖子评论信息
 */
@Keep
class ArticleCommentInfo(
    val content: List<ArticleCommentBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
