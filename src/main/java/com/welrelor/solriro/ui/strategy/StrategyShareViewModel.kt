/*
 * Backs the travel-note sharing screens. It lazily creates two repositories and exposes one
 * MutableLiveData per operation. Each public method passes a block to the inherited launch, awaits
 * a single repository call, and writes the result into its own LiveData for the UI to observe.
 * Since the blocks set value directly, they depend on launch running them on the main thread. Only
 * the upload methods pass a second block; it sets the shared uploadProgress field to 1.
 */
package com.welrelor.solriro.ui.strategy

import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.BannerInfo
import com.welrelor.solriro.model.bean.FollowInfo
import com.welrelor.solriro.model.bean.IsFollowInfo
import com.welrelor.solriro.model.bean.PositionHelperBean
import com.welrelor.solriro.model.bean.StrategyCommentBean
import com.welrelor.solriro.model.bean.StrategyCommentInfo
import com.welrelor.solriro.model.bean.StrategyContent
import com.welrelor.solriro.model.bean.StrategyInfo
import com.welrelor.solriro.model.bean.TopicContent
import com.welrelor.solriro.model.bean.TopicInfo
import com.welrelor.solriro.ui.common.CommonRepository
import com.welrelor.solriro.ui.common.ShareRepository

import app.base.BaseViewModel
import app.util.SpUtils

import java.io.File

import androidx.lifecycle.MutableLiveData

class StrategyShareViewModel : BaseViewModel() {
    /**
     * Both repositories are built on first use. The share repository serves notes, topics,
     * follows, likes and comments, while the common repository serves file uploads and banners.
     */
    private val shareRepository by lazy { ShareRepository() }
    private val commonRepository by lazy { CommonRepository() }

    //分享游记列表
    val introduction = MutableLiveData<StrategyInfo>()

    //话题
    val topicInfo = MutableLiveData<TopicInfo>()

    //广告
    val bannerInfo = MutableLiveData<BannerInfo>()

    //游记详情
    val strategyContent = MutableLiveData<StrategyContent>()

    //关注用户
    val addFollowerResult = MutableLiveData<Int>()

    //取消关注
    val cancelFollowerResult = MutableLiveData<Int>()

    //是否关注
    val isFollowInfo = MutableLiveData<IsFollowInfo>()

    //点赞
    val addZanResult = MutableLiveData<Int>()

    //取消点赞
    val delZanResult = MutableLiveData<Int>()

    //游记评论列表
    val introEvaluate = MutableLiveData<StrategyCommentInfo>()

    //话题详情
    val topicContent = MutableLiveData<TopicContent>()

    //上传游记的单个文件
    val uploadedFile = MutableLiveData<String>()
    /**
     * Holds the list that uploadMultipleFile returns for a whole batch from uploadImages.
     */
    val uploadedImages = MutableLiveData<List<String>>()

    //上传失败时置为1
    val uploadProgress = MutableLiveData<Int>()

    /**
     * Always holds an absolute URL, because uploadRichImage adds the configured prefix to any
     * relative path before posting it.
     */
    val richImageUrl = MutableLiveData<String>()

    //上传游记的封面
    val coverImageUrl = MutableLiveData<String>()

    //发布游记结果
    val publishResult = MutableLiveData<Int>()

    //查询游记列表
    val searchIntroduction = MutableLiveData<StrategyInfo>()

    /**
     * Filled by listFollwerByUserId, while fansList is filled by listFollowByFansId. Both hold
     * FollowInfo, and keeping them apart stops one list from overwriting the other on a screen
     * that observes both.
     */
    val followerList = MutableLiveData<FollowInfo>()

    //删除的游记评论的位置
    val deletedCommentPosition = MutableLiveData<Int>()

    //发布的评论
    val publishCommentBean = MutableLiveData<StrategyCommentBean>()

    //游记二级评论
    val secondCommentInfo = MutableLiveData<StrategyCommentInfo>()

    //游记二级评论之后的相关参数
    val secondCommentPosition = MutableLiveData<PositionHelperBean>()

    val fansList = MutableLiveData<FollowInfo>()

    /**
     * 查询详情游记
     */
    fun detailIntroduction(map: Map<String, Any>) {
        // Methods without a second block write their LiveData only when the repository call
        // returns normally. A thrown failure skips the assignment and is left to whatever launch
        // does by default.
        launch({
            shareRepository.detailIntroduction(map).let {
                strategyContent.value = it
            }
        })
    }

    /**
     * 查询详情话题
     */
    fun detailsTopic(id: Int) {
        launch({
            shareRepository.detailsTopic(id).let {
                topicContent.value = it
            }
        })
    }

    fun listTopic(map: Map<String, Any>) {
        launch({
            shareRepository.listTopic(map).let {
                topicInfo.value = it
            }
        })
    }

    fun listIntroduction(map: Map<String, Any>) {
        launch({
            shareRepository.listIntroduction(map).let {
                introduction.value = it
            }
        })
    }

    /**
     * Calls the same listIntroduction endpoint as the main list but posts to searchIntroduction,
     * so search results do not replace the list observed through introduction.
     */
    fun listIntroductionForSearch(map: Map<String, Any>) {
        launch({
            shareRepository.listIntroduction(map).let {
                searchIntroduction.value = it
            }
        })
    }

    /**
     * 关注用户
     */
    fun addFollower(map: Map<String, Any>) {
        launch({
            shareRepository.addFollower(map).let {
                addFollowerResult.value = it
            }
        })
    }

    /**
     * 取消关注用户
     */
    fun cancelFollower(map: Map<String, Any>) {
        launch({
            shareRepository.cancelFollower(map).let {
                cancelFollowerResult.value = it
            }
        })
    }

    /**
     * 查询是否关注某用户
     */
    fun isFollowByUserId(map: Map<String, Any>) {
        launch({
            shareRepository.isFollowByUser(map).let {
                isFollowInfo.value = it
            }
        })
    }

    /**
     * 点赞
     */
    fun addZan(map: Map<String, Any>) {
        launch({
            shareRepository.addZan(map).let {
                addZanResult.value = it
            }
        })
    }

    /**
     * 取消点赞
     */
    fun delZan(map: Map<String, Any>) {
        launch({
            shareRepository.delZan(map).let {
                delZanResult.value = it
            }
        })
    }

    /**
     * 游记点赞
     */
    fun zanComment(map: Map<String, Any>) {
        // Calls the same addZan as the method above but discards the result, so observers of
        // addZanResult receive nothing from a like made here.
        launch({
            shareRepository.addZan(map)
        })
    }

    /**
     * 取消点赞
     */
    fun cancelZanComment(map: Map<String, Any>) {
        // Mirrors zanComment: delZan's result is dropped, so delZanResult is left unchanged.
        launch({
            shareRepository.delZan(map)
        })
    }

    /**
     * 游记的评论列表
     */
    fun listIntroEvaluate(map: Map<String, Any>) {
        launch({
            shareRepository.listIntroEvaluate(map).let {
                introEvaluate.value = it
            }
        })
    }

    /**
     * 上传单张图片
     */
    fun uploadRichImage(outfile: File) {
        launch({
            commonRepository.uploadSingleFile(outfile).let {
                // The server may return either a full URL or a relative path. For example, a path
                // of img/a.png with a stored prefix of P/ becomes P/img/a.png, while a result
                // starting with http is kept as is.
                if (it.startsWith("http")) {
                    richImageUrl.value = it
                } else {
                    // The prefix is read from the sp_settings store under the key filePrefix, and
                    // a default is supplied when no value has been saved.
                    val prefix =
                        SpUtils.get("sp_settings", App.getContext(), "filePrefix", "https://cdn.example/") as String?
                    richImageUrl.value = "$prefix$it"
                }
            }
        }, {
            // All four upload methods write this same value, so an observer only learns that some
            // upload failed, not which one.
            uploadProgress.value = 1
        })
    }

    /**
     * 上传单张图片
     */
    fun uploadCoverImage(outfile: File) {
        launch({
            commonRepository.uploadSingleFile(outfile).let {
                // Unlike uploadRichImage, the cover value is posted exactly as returned, with no
                // prefix added.
                coverImageUrl.value = it
            }
        }, {
            uploadProgress.value = 1
        })
    }

    /**
     * 上传单张图片
     */
    fun uploadFile(outfile: File) {
        launch({
            commonRepository.uploadSingleFile(outfile).let {
                uploadedFile.value = it
            }
        }, {
            uploadProgress.value = 1
        })
    }

    /**
     * 上传多张图片
     */
    fun uploadImages(files: List<File>) {
        launch({
            // The whole batch goes through one repository call, and one list of results is posted
            // for it.
            commonRepository.uploadMultipleFile(files).let {
                uploadedImages.value = it
            }
        }, {
            uploadProgress.value = 1
        })
    }

    /**
     * 查询广告列表
     */
    fun listBanner(curPage: Int, pageSize: Int, posType: Int, orgId: Int) {
        launch({
            // The paging and placement arguments are forwarded unchanged.
            commonRepository.listBanner(curPage, pageSize, posType, orgId).let {
                bannerInfo.value = it
            }
        })
    }

    /**
     * 发布游记
     */
    fun publishStrategy(map: Map<String, Any>) {
        launch({
            shareRepository.publishStrategy(map).let {
                publishResult.value = it
            }
        })
    }

    /**
     * 我关注的列表/自己的粉丝
     */
    fun listFollwerByUserId(map: Map<String, Any>) {
        launch({
            shareRepository.listFollowByUserId(map).let {
                followerList.value = it
            }
        })
    }

    /**
     * 关注该用户的列表/该用户自己的粉丝
     */
    fun listFollowByFansId(map: Map<String, Any>) {
        launch({
            shareRepository.listFollowByFansId(map).let {
                fansList.value = it
            }
        })
    }

    /**
     * 发布游记评论
     */
    fun publishStrategyComment(map: Map<String, Any>) {
        launch({
            shareRepository.publishStrategyComment(map).let {
                publishCommentBean.value = it
            }
        })
    }

    fun deleteStrategyComment(id: Int, position: Int) {
        launch({
            shareRepository.deleteStrategyComment(id).let {
                // The repository's result is ignored. The caller's position is echoed back so the
                // UI can remove the item at that index, and this happens only after the delete
                // call returns without throwing.
                deletedCommentPosition.value = position
            }
        })
    }

    /**
     * 游记二级评论列表
     */
    fun secondCommentList(map: Map<String, Any>) {
        launch({
            // Uses the same listIntroEvaluate endpoint as the top-level comment list, with the
            // caller's map deciding what is fetched. The result goes to a separate LiveData so it
            // does not overwrite introEvaluate.
            shareRepository.listIntroEvaluate(map).let {
                secondCommentInfo.value = it
            }
        })
    }

    /**
     * 游记二级评论之后要做的相关操作
     */
    fun strategySecondComment(oneLevel: Int, position: Int, map: Map<String, Any>) {
        launch({
            shareRepository.publishStrategyComment(map).let {
                // Passes oneLevel and position through unchanged, together with the newly
                // published comment, so the observer knows where the reply belongs.
                secondCommentPosition.value = PositionHelperBean(oneLevel, position, it)
            }
        })
    }
}
