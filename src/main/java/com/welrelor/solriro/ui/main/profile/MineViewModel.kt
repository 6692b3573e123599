/*
 * Backs the profile screens by exposing server data as LiveData. Each public method runs one
 * repository call through the inherited launch and writes the result into a matching LiveData
 * field that observers read. The four repositories are built lazily on first use and then shared
 * by all calls. Both upload methods report into the same uploadSuccess field. updateCustomer
 * stores no result.
 */
package com.welrelor.solriro.ui.main.profile

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.BarNotifyBean
import com.welrelor.solriro.model.bean.IsFollowInfo
import com.welrelor.solriro.model.bean.StrategyInfo
import com.welrelor.solriro.model.bean.UserInfo
import com.welrelor.solriro.model.bean.UserPublishInfo
import com.welrelor.solriro.model.bean.ZanFansInfo
import com.welrelor.solriro.ui.common.CommonRepository
import com.welrelor.solriro.ui.common.ShareRepository
import com.welrelor.solriro.ui.common.UserRepository
import com.welrelor.solriro.ui.main.bar.BarRepository
import java.io.File

class MineViewModel : BaseViewModel() {

    /**
     * Kotlin's default lazy is synchronized, so each repository is constructed at most once, on
     * first access.
     */
    val commonRepository by lazy { CommonRepository() }
    val userRepository by lazy { UserRepository() }
    val shareRepository by lazy { ShareRepository() }
    val barRepository by lazy { BarRepository() }
    //赞、粉丝
    val zanFansInfo = MutableLiveData<ZanFansInfo>()
    //上传头像
    val avatarUrl = MutableLiveData<String>()
    val backImgUrl = MutableLiveData<String>()
    val uploadSuccess = MutableLiveData<Int>()

    // 我发布的信息
    val myPublishInfo = MutableLiveData<UserPublishInfo>()

    /**
     * Strategy lists for another user, for the current user and for followed authors use separate
     * LiveData fields, so loading one list does not replace another.
     */
    val introductionInfo = MutableLiveData<StrategyInfo>()
    // 关注的攻略
    val followIntroductionInfo = MutableLiveData<StrategyInfo>()
    // 是否关注
    val isFollowInfo = MutableLiveData<IsFollowInfo>()
    //用户信息
    val userInfo = MutableLiveData<UserInfo>()
    val addFollowResult = MutableLiveData<Int>()
    val cancelFollowResult = MutableLiveData<Int>()

    val myIntroductionInfo = MutableLiveData<StrategyInfo>()
    //未读消息
    val unreadNotify = MutableLiveData<BarNotifyBean>()

    //更新用户信息
    fun updateCustomer(map: Map<String, Any>) {
        // The value returned by updateCustomer is discarded, so observers get no signal when this
        // call finishes.
        launch({ userRepository.updateCustomer(map) })
    }

    //上传头像
    fun uploadAvatar(outfile: File) {
        launch({
            avatarUrl.value = commonRepository.uploadSingleFile(outfile)
        }, {
            // uploadSuccess is set only from the second block given to launch, never from the
            // first block that stores the URL.
            uploadSuccess.value = 1
        })
    }

    /**
     * Same flow as uploadAvatar, but the URL goes to backImgUrl; the two uploads cannot be told
     * apart through uploadSuccess.
     */
    fun uploadBackImg(outfile: File) {
        launch({
            backImgUrl.value = commonRepository.uploadSingleFile(outfile)
        }, {
            uploadSuccess.value = 1
        })
    }

    //获取赞的数量，被关注的数量
    fun zanFansCount(cusId: Int) {
        launch({
            zanFansInfo.value = commonRepository.zanFansCount(cusId)
        })
    }

    fun myPubIntroCount(cusId: Int) {
        launch({
            myPublishInfo.value =
                userRepository.myPubIntroCount(
                    cusId
                    , SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
                )
        })
    }

    // 关注 / 取消关注
    fun addFollower(map: Map<String, Any>) {
        launch({ addFollowResult.value = shareRepository.addFollower(map) })
    }

    fun cancelFollower(map: Map<String, Any>) {
        launch({ cancelFollowResult.value = shareRepository.cancelFollower(map) })
    }

    // 他人用户信息
    fun getUserInfoMsg(cusId: Int) {
        launch({ userInfo.value = userRepository.getUserMsg(cusId) })
    }

    // 是否已关注
    fun isFollowByUserId(map: Map<String, Any>) {
        launch({ isFollowInfo.value = shareRepository.isFollowByUser(map) })
    }

    // 他人的攻略、我的攻略、关注的攻略
    fun listIntroduction(map: Map<String, Any>) {
        launch({ introductionInfo.value = shareRepository.listIntroduction(map) })
    }

    fun listIntroductionByMy(map: Map<String, Any>) {
        launch({ myIntroductionInfo.value = shareRepository.listIntroductionByMy(map) })
    }

    fun listIntroductionFollow(map: Map<String, Any>) {
        launch({ followIntroductionInfo.value = shareRepository.listIntroductionFollow(map) })
    }

    // 未读消息数
    fun unReadNo(map: Map<String, Any>) {
        // The unread result comes from barRepository, the only call here that uses it.
        launch({ unreadNotify.value = barRepository.barUnReadNo(map) })
    }
}
