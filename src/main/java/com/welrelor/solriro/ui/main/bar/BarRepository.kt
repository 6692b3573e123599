/*
 * Exposes the forum-room, message, post and comment requests of the bar screens as suspend
 * functions over the shared ApiClient.apiService. Each method passes its argument straight to one
 * service call and returns what apiData() yields for that response. Callers build the request
 * parameters as an untyped map, except for the two deletions, which take a numeric id. The class
 * keeps no state, so it needs no call order beyond what the server expects.
 */
package com.welrelor.solriro.ui.main.bar

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.ArticleBean
import com.welrelor.solriro.model.bean.ArticleCommentInfo
import com.welrelor.solriro.model.bean.ArticleInfo
import com.welrelor.solriro.model.bean.BarCategoryInfo
import com.welrelor.solriro.model.bean.BarDetailsBean
import com.welrelor.solriro.model.bean.BarInfo
import com.welrelor.solriro.model.bean.BarNotifyBean
import com.welrelor.solriro.model.bean.BarNotifyInfo
import com.welrelor.solriro.model.bean.CommentWrap
import com.welrelor.solriro.model.bean.ListBarMessage

/**
 * Has no fields, and every call goes through the shared ApiClient.apiService, so separate
 * instances behave the same.
 */
class BarRepository {
    /**广场列表*/
    suspend fun listForumRoom(map: Map<String, Any>): BarInfo {
        // No call here is wrapped in try/catch, so anything the service call or apiData() throws
        // reaches the caller, which must run these suspend functions from a coroutine or another
        // suspend function.
        return ApiClient.apiService.listForumRooms(map).apiData()
    }

    /**广场详情*/
    suspend fun detailBar(map: Map<String, Any>): BarDetailsBean {
        return ApiClient.apiService.getForumRoomDetail(map).apiData()
    }

    /**加入广场*/
    suspend fun addBar(map: Map<String, Any>): Int {
        // Keys and value types in the map are not checked here, because the map is forwarded
        // unchanged; a missing or misspelled key only shows in the server's response.
        return ApiClient.apiService.addForumRoom(map).apiData()
    }

    /**广场分类*/
    suspend fun barCategory(map: Map<String, Any>): BarCategoryInfo {
        return ApiClient.apiService.listForumItems(map).apiData()
    }

    /**我的广场*/
    suspend fun listForumRoomMy(map: Map<String, Any>): BarInfo {
        return ApiClient.apiService.listMyForumRooms(map).apiData()
    }

    /**关注广场*/
    suspend fun followBar(map: Map<String, Any>): Int {
        return ApiClient.apiService.addForumCustomer(map).apiData()
    }

    /**取消关注广场*/
    suspend fun cancelFollowBar(map: Map<String, Any>): Int {
        return ApiClient.apiService.getForumCustomerCount(map).apiData()
    }

    /**消息未读数*/
    suspend fun barUnReadNo(map: Map<String, Any>): BarNotifyBean {
        return ApiClient.apiService.getUnreadMessageCount(map).apiData()
    }

    /**广场消息列表*/
    suspend fun listBarMessage(map: Map<String, Any>): ListBarMessage {
        return ApiClient.apiService.listMessages(map).apiData()
    }

    /**广场消息详情*/
    suspend fun messageDetails(map: Map<String, Any>): BarNotifyInfo {
        return ApiClient.apiService.getMessageDetail(map).apiData()
    }

    /**修改广场消息*/
    suspend fun modifyMessage(map: Map<String, Any>): Int {
        return ApiClient.apiService.updateMessageStatus(map).apiData()
    }

    /**全部已读*/
    suspend fun modifyAllMessage(map: Map<String, Any>): Int {
        return ApiClient.apiService.markAllMessagesRead(map).apiData()
    }

    /**我的评价列表*/
    suspend fun listIntroEvaluatesMy(map: Map<String, Any>): CommentWrap {
        return ApiClient.apiService.listMyStrategyComments(map).apiData()
    }

    /**发表广场动态*/
    suspend fun publishArticle(map: Map<String, Any>): Int {
        return ApiClient.apiService.addForum(map).apiData()
    }

    /**我的广场动态列表*/
    suspend fun listArticleForMine(map: Map<String, Any>): ArticleInfo {
        return ApiClient.apiService.listMyForums(map).apiData()
    }

    /**广场动态全部列表*/
    suspend fun listArticle(map: Map<String, Any>): ArticleInfo {
        return ApiClient.apiService.listForums(map).apiData()
    }

    /**删除广场动态*/
    suspend fun deleteArticle(id: Int): Int {
        // Unlike the list and detail calls, this passes only the id, as given, to deleteForum.
        return ApiClient.apiService.deleteForum(id).apiData()
    }

    /**动态详情*/
    suspend fun detailForum(map: Map<String, Any>): ArticleBean {
        return ApiClient.apiService.getForumDetail(map).apiData()
    }

    /**评论列表*/
    suspend fun commentList(map: Map<String, Any>): ArticleCommentInfo {
        return ApiClient.apiService.listForumComments(map).apiData()
    }

    /**评价评论*/
    suspend fun dzOrTcIntroEvaluate(map: Map<String, Any>): Int {
        // The Int results of the write calls come straight from apiData(), and this class neither
        // checks nor interprets them.
        return ApiClient.apiService.toggleForumCommentLike(map).apiData()
    }

    /**取消评价评论*/
    suspend fun cancelDzOrTcIntroEvaluate(map: Map<String, Any>): Int {
        return ApiClient.apiService.cancelForumCommentLike(map).apiData()
    }

    /**评论*/
    suspend fun publishComment(map: Map<String, Any>): Int {
        return ApiClient.apiService.addForumComment(map).apiData()
    }

    /**删除评论*/
    suspend fun deleteComment(id: Int): Int {
        // Has the same shape as deleteArticle, but sends a comment id to deleteForumComment.
        return ApiClient.apiService.deleteForumComment(id).apiData()
    }

}
