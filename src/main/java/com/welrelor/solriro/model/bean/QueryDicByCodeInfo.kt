/*
 * Holds one dictionary entry as Gson fills it. Every property is mutable with a null, zero or
 * false default, so any key absent from the JSON keeps that default.
 */
package com.welrelor.solriro.model.bean

import com.google.gson.annotations.SerializedName

class QueryDicByCodeInfo {
    var createBy: String? = null
    var createTime: String? = null
    var cssClass: Any? = null
    var dictCode = 0
    var dictLabel: String? = null
    var dictSort = 0
    var dictType: String? = null
    var dictValue: String? = null
    var isDefault: String? = null

    /**
     * Maps the JSON key "default" to this boolean, which is separate from the isDefault string.
     */
    @SerializedName("default")
    var isDefaultX = false
    var listClass: String? = null
    var params: ParamsBean? = null
    var remark: String? = null
    var searchValue: Any? = null
    var status: String? = null
    var sys_android_update: String? = null
    var sys_android_version: String? = null
    var sys_ios_version: String? = null
    var updateBy: String? = null
    var updateTime: Any? = null

    /**
     * Has no members, so any params object is read as an empty instance.
     */
    class ParamsBean
}
