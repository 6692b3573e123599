/*
 * Wraps the shared ApiClient.apiService so callers get typed results for strategy, topic, comment,
 * like and follow requests. Every method is a suspend function that passes its argument unchanged
 * to one service call and returns that call's apiData() result. The class holds no state and
 * requires no call order; the keys in each parameter map are entirely up to the caller.
 */
package com.welrelor.solriro.ui.common

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.FollowInfo
import com.welrelor.solriro.model.bean.IsFollowInfo
import com.welrelor.solriro.model.bean.ListEvaluate
import com.welrelor.solriro.model.bean.StrategyCommentBean
import com.welrelor.solriro.model.bean.StrategyCommentInfo
import com.welrelor.solriro.model.bean.StrategyContent
import com.welrelor.solriro.model.bean.StrategyInfo
import com.welrelor.solriro.model.bean.TopicContent
import com.welrelor.solriro.model.bean.TopicInfo

/**
 * 共享仓库，负责攻略相关的远程数据获取：
 * 攻略列表、点赞/取消点赞、关注、专题、评论等。
 */
class ShareRepository {
    /**
     * Follow and unfollow both return the Int yielded by apiData(), and the map must already carry
     * whatever keys the endpoint expects.
     */
    suspend fun addFollower(param: Map<String, Any>): Int {
        return ApiClient.apiService.addFollower(param).apiData()
    }

    suspend fun addReplyForHComment(param: Map<String, Any>): Int {
        return ApiClient.apiService.addHcomment(param).apiData()
    }

    /**
     * Goes to the toggle endpoint, while delZan goes to a separate cancel endpoint; both hand the
     * map through untouched.
     */
    suspend fun addZan(params: Map<String, Any>): Int {
        return ApiClient.apiService.toggleStrategyCommentLike(params).apiData()
    }

    suspend fun cancelFollower(param: Map<String, Any>): Int {
        return ApiClient.apiService.cancelFollower(param).apiData()
    }

    suspend fun delZan(params: Map<String, Any>): Int {
        return ApiClient.apiService.cancelStrategyCommentLike(params).apiData()
    }

    /**
     * Only this method and detailsTopic take a bare Int id instead of a parameter map.
     */
    suspend fun deleteStrategyComment(id: Int): Int {
        return ApiClient.apiService.deleteStrategyComment(id).apiData()
    }

    suspend fun detailIntroduction(params: Map<String, Any>): StrategyContent {
        return ApiClient.apiService.getStrategyDetail(params).apiData()
    }

    suspend fun detailsTopic(id: Int): TopicContent {
        return ApiClient.apiService.getTopicDetail(id).apiData()
    }

    suspend fun isFollowByUser(param: Map<String, Any>): IsFollowInfo {
        return ApiClient.apiService.isFollowingUser(param).apiData()
    }

    /**
     * Looks up by follower id, unlike listFollowByUserId below, yet both return the same
     * FollowInfo type.
     */
    suspend fun listFollowByFansId(param: Map<String, Any>): FollowInfo {
        return ApiClient.apiService.listFollowersByFollowerId(param).apiData()
    }

    suspend fun listFollowByUserId(param: Map<String, Any>): FollowInfo {
        return ApiClient.apiService.listFollowersByUserId(param).apiData()
    }

    suspend fun listHComment(param: Map<String, Any>): ListEvaluate {
        return ApiClient.apiService.listHcomments(param).apiData()
    }

    suspend fun listIntroEvaluate(params: Map<String, Any>): StrategyCommentInfo {
        return ApiClient.apiService.listStrategyComments(params).apiData()
    }

    /**
     * The three strategy list methods share the StrategyInfo result and differ only in which
     * service endpoint they call.
     */
    suspend fun listIntroduction(params: Map<String, Any>): StrategyInfo {
        return ApiClient.apiService.listStrategies(params).apiData()
    }

    suspend fun listIntroductionByMy(params: Map<String, Any>): StrategyInfo {
        return ApiClient.apiService.listMyStrategies(params).apiData()
    }

    suspend fun listIntroductionFollow(params: Map<String, Any>): StrategyInfo {
        return ApiClient.apiService.listStrategiesFromFollowing(params).apiData()
    }

    suspend fun listTopic(param: Map<String, Any>): TopicInfo {
        return ApiClient.apiService.listTopics(param).apiData()
    }

    suspend fun publishStrategy(param: Map<String, Any>): Int {
        return ApiClient.apiService.addStrategy(param).apiData()
    }

    /**
     * Posts through addStrategyCommentInfo and returns a StrategyCommentBean, whereas addReply
     * posts through addStrategyComment.
     */
    suspend fun publishStrategyComment(param: Map<String, Any>): StrategyCommentBean {
        return ApiClient.apiService.addStrategyCommentInfo(param).apiData()
    }

    /**
     * The result is typed Any?, so callers get no typed value and must allow for null.
     */
    suspend fun addReply(params: Map<String, Any>): Any? {
        return ApiClient.apiService.addStrategyComment(params).apiData()
    }
}
