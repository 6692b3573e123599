/*
 * Holds settings-screen state by passing each user action to one of three repositories and
 * publishing the reply in a matching LiveData field. Every public method hands launch a block that
 * awaits a repository call and assigns the result to one field's value. Many methods also pass a
 * second block that sets the shared doneFlag to 1. LiveData's value setter must run on the main
 * thread, so these blocks depend on launch running them there. Callers observe the fields, and no
 * method returns a result directly.
 */
package com.welrelor.solriro.ui.settings

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.model.bean.BarNotifyInfo
import com.welrelor.solriro.model.bean.CommentWrap
import com.welrelor.solriro.model.bean.ComplainInfo
import com.welrelor.solriro.model.bean.ListBarMessage
import com.welrelor.solriro.model.bean.ProblemInfo
import com.welrelor.solriro.model.bean.UserInfo
import com.welrelor.solriro.ui.common.CommonRepository
import com.welrelor.solriro.ui.common.UserRepository
import com.welrelor.solriro.ui.main.bar.BarRepository
import java.io.File

class SettingsViewModel : BaseViewModel() {
    /**
     * Each repository is built only on the first call that needs it, through a Lazy kept in its
     * own field and read by the delegate on the next line.
     */
    private val commonRepositoryLazy = lazy { CommonRepository() }
    private val commonRepository by commonRepositoryLazy
    private val userRepositoryLazy = lazy { UserRepository() }
    private val userRepository  by userRepositoryLazy
    private val barRepositoryLazy = lazy { BarRepository() }
    private val barRepository by barRepositoryLazy

    /**
     * Written by uploadFile. The front and back fields below are filled by the same single-file
     * upload call and kept separate, so an observer can tell the two uploads apart.
     */
    val fileUrl = MutableLiveData<String>()
    val customerUpdateResult = MutableLiveData<Int?>()
    // 请求出错时置为 1
    val doneFlag = MutableLiveData<Int?>()
    val phoneUpdateResult = MutableLiveData<Int?>()
    val pwdModifyResult = MutableLiveData<Int?>()
    val pwdForgetResult = MutableLiveData<Int?>()
    val userInfo = MutableLiveData<UserInfo?>()
    val problemInfo = MutableLiveData<ProblemInfo>()
    val uploadedImages = MutableLiveData<List<String>?>()
    val feedbackResult = MutableLiveData<Any?>()
    val frontFileUrl = MutableLiveData<String>()
    val backFileUrl = MutableLiveData<String>()
    val customerAuthResult = MutableLiveData<Int?>()
    val cancelResult = MutableLiveData<Int?>()
    val barMessages = MutableLiveData<ListBarMessage?>()
    val messageDetail = MutableLiveData<BarNotifyInfo?>()
    val introEvaluates = MutableLiveData<CommentWrap?>()
    val complainResult = MutableLiveData<Int?>()
    val complainInfo = MutableLiveData<ComplainInfo?>()

    // 获取手机验证码
    fun getCode(phone: String) {
        // The reply is turned into a string but not stored, so observers see nothing on success,
        // and failure shows only as a toast.
        launch(
            { userRepository.getCode(phone).toString() },
            { ToastUtils.show("发送验证码错误") }
        )
    }

    fun wxBindPhoneCode(map: Map<String, Any>) {
        launch(
            {
                // On success the returned user info replaces userInfo. On failure only doneFlag
                // changes, so userInfo keeps its previous value.
                userInfo.value = userRepository.wxBindPhoneCode(map)
            },
            { doneFlag.value = 1 }
        )
    }

    // 修改密码
    fun modifyByPwd(oldPassword: String, password: String, cusId: Int) {
        launch(
            {
                pwdModifyResult.value = userRepository.modifyByPwd(oldPassword, password, cusId)
            },
            { doneFlag.value = 1 }
        )
    }

    // 更换手机号
    fun updateByPhone(phone: String, code: String, cusId: Int) {
        launch(
            {
                phoneUpdateResult.value = userRepository.updateByPhone(phone, code, cusId)
            },
            { doneFlag.value = 1 }
        )
    }

    // 忘记密码
    fun forgetByPwd(password: String, phone: String, code: String) {
        launch(
            {
                pwdForgetResult.value = userRepository.forgetByPwd(password, phone, code)
            },
            { doneFlag.value = 1 }
        )
    }

    // 忘记密码发送短信
    fun forgetBySMS(phone: String) {
        launch(
            { userRepository.forgetBySMS(phone).toString() },
            { ToastUtils.show("发送验证码错误") }
        )
    }

    // 个人信息更新
    fun updateCustomer(map: Map<String, Any>) {
        launch(
            { customerUpdateResult.value = userRepository.updateCustomer(map) },
            { doneFlag.value = 1 }
        )
    }

    // 常见问题
    fun commonProblem(page: Int, pageSize: Int) {
        // page and pageSize pass straight through, and each call replaces problemInfo instead of
        // appending to it, so any joining of pages happens in the observer.
        launch(
            { problemInfo.value = commonRepository.commonProblem(page, pageSize) },
            { doneFlag.value = 1 }
        )
    }

    // 上传图片
    fun uploadImages(files: List<File>) {
        // The returned list of file strings is published whole. doneFlag is shared by all the
        // requests that set it, so a 1 there does not say which request failed. LiveData notifies
        // observers even when the same value is set again, so each failure is seen.
        launch(
            { uploadedImages.value = commonRepository.uploadMultipleFile(files) },
            { doneFlag.value = 1 }
        )
    }

    // 意见反馈
    fun addFeedback(map: Map<String, Any>) {
        launch(
            { feedbackResult.value = commonRepository.addFeedback(map) },
            { doneFlag.value = 1 }
        )
    }

    // 上传文件
    fun uploadFile(outfile: File) {
        // The three single-file uploads pass no failure block, so a failed upload leaves its URL
        // field unchanged and doesn't touch doneFlag.
        launch(
            { fileUrl.value = commonRepository.uploadSingleFile(outfile) }
        )
    }

    // 上传正面文件
    fun uploadFrontFile(outfile: File) {
        launch(
            {frontFileUrl.value = commonRepository.uploadSingleFile(outfile) }
        )
    }

    // 上传反面文件
    fun uploadBackFile(outfile: File) {
        launch(
            {backFileUrl.value = commonRepository.uploadSingleFile(outfile) }
        )
    }

    // 认证客服
    fun authCustomer(map: Map<String, Any>) {
        launch(
            { customerAuthResult.value = commonRepository.authCustomer(map) },
            { doneFlag.value = 1 }
        )
    }

    // 取消认证客服
    fun cancelCustomer(cusId: Int) {
        // With no failure block, a failed cancel is not reported through any field of this class.
        launch(
            { cancelResult.value = userRepository.cancelCustomer(cusId) }
        )
    }

    // 酒吧消息记录
    fun listBarMessage(map: Map<String, Any>) {
        // The keys in map go to the bar repository unchanged, and barMessages is replaced on each
        // call.
        launch(
            { barMessages.value = barRepository.listBarMessage(map) }
        )
    }

    // 消息详情
    fun messageDetails(map: Map<String, Any>) {
        launch(
            { messageDetail.value = barRepository.messageDetails(map) }
        )
    }

    // 我的普通评论
    fun listIntroEvaluatesMy(map: Map<String, Any>) {
        launch(
            { introEvaluates.value = barRepository.listIntroEvaluatesMy(map) }
        )
    }

    // 用户投诉
    fun addComplain(map: Map<String, Any?>) {
        // Keys with a null value are left out of the form, which cannot carry nulls.
        launch(
            { complainResult.value = commonRepository.addComplain(map.filterValues { it != null }.mapValues { it.value!! }) },
            { doneFlag.value = 1 }
        )
    }

    // 我的投诉列表
    fun listComplaint(map: Map<String, Any>) {
        // Each call replaces complainInfo with the repository's result. With no failure block, an
        // error leaves the previous list showing.
        launch(
            { complainInfo.value = commonRepository.listComplaint(map) }
        )
    }
}
