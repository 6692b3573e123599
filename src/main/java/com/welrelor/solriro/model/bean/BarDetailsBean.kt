package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * cusNo defaults to 0 when not passed, and forum may be null. Flag codes differ: isDeleted uses 0
 * for deleted, while isFollow uses 1 for followed.
 */
@Keep
data class BarDetailsBean(
    val content: String,
    val createId: Int,////板块创建id
    val createName: String,///板块创建人名字
    val createTime: String,//创建时间
    var cusNo: Int = 0L.toInt(),//关注板块用户数
    val firstId: Int,
    val forum: ArticleBean?,//版主板块 bastemap
    val id: Int,//版主板块id
    val isDeleted: Int,//是否删除 ：0=是1=否
    var isFollow: Int,//是否关注该板块：0=未关注1=已关注
    val isVerify: Int,//是否认证：0=是1=否
    val logo: String,//版主板块图标
    val name: String,//版主板块名
    val orgId: Int,//分区ID
    val roomIds: String,//群聊房间ID
    val secondId: Int,//板块目录
    val status: Int,//板块状态：0=正常1=冻结2=删除
    val timeSt: String,//版本截止日期
    val type: Int,///版主神秘等级 0 公开 1非公开
    val updateTime: String,//更新日期
    val userId: Int,
    val forumNo: Int
)
