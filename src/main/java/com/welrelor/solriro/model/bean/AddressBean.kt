package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class AddressBean(
    // 地址
    var address: String,
    // 区
    var area: String,
    // 市
    var city: String,
    // 创建时间
    val createTime: String,
    // 用户id
    var cusId: Int,
    // id
    val id: Int,
    // 是否默认
    var isDefault: Int,
    // 是否删除
    val isDeleted: Int,
    // 标签
    val labels: String,
    // 姓名
    var name: String,
    // 手机号
    var phone: String,
    // 省份
    var province: String,
    // 状态
    val status: Int,
    // 类型
    val type: Int,
    // 更新时间
    val updateTime: String
)
