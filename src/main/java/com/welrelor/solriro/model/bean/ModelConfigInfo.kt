package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * 首页配置
 */
@Keep
class ModelConfigInfo(
    val content: List<ModelConfigBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
