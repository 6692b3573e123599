/*
 * Groups ModelConfigBean navigation entries under a numeric category and a name.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class ModelListBean(
    val category: Int,
    val name: String,
    val navigationList: List<ModelConfigBean>
)
