/*
 * Exposes this screen's server calls as LiveData. Each public method hands a block to
 * BaseViewModel's launch, the block awaits one BarRepository or CommonRepository call, and the
 * result is assigned to a dedicated MutableLiveData that the UI observes. No method returns a
 * value: callers issue a request and react when the matching LiveData changes. Uploads and bar
 * creation also pass launch a second block that sets finished to 1, and three methods post the
 * caller's list position instead of a server result.
 */
package com.welrelor.solriro.ui.main.bar

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.ArticleBean
import com.welrelor.solriro.model.bean.ArticleCommentInfo
import com.welrelor.solriro.model.bean.ArticleInfo
import com.welrelor.solriro.model.bean.BarCategoryInfo
import com.welrelor.solriro.model.bean.BarDetailsBean
import com.welrelor.solriro.model.bean.BarInfo
import com.welrelor.solriro.model.bean.BarNotifyBean
import com.welrelor.solriro.model.bean.ListBarMessage
import com.welrelor.solriro.ui.common.CommonRepository
import java.io.File

class BarViewModel : BaseViewModel() {
    /**
     * Built on first access, so a ViewModel that only uploads files never creates it; lazy's
     * default synchronized mode yields a single shared instance.
     */
    private val barRepository: BarRepository by lazy {
        BarRepository()
    }

    private val commonRepository: CommonRepository by lazy {
        CommonRepository()
    }

    /**
     * forumRoom, barList and barListSearch are all filled by listForumRoom, and keeping separate
     * holders lets each observer see only the loads started through its own method.
     */
    val forumRoom = MutableLiveData<BarInfo>()
    val forumRoomMy = MutableLiveData<BarInfo>()
    val articleList = MutableLiveData<ArticleInfo>()
    val articleListForMine = MutableLiveData<ArticleInfo>()
    val barList = MutableLiveData<BarInfo>()
    val barCategory = MutableLiveData<BarCategoryInfo>()
    val barListSearch = MutableLiveData<BarInfo>()
    /**
     * Int holders take whatever the repository returns, except deleteArticleResult,
     * deleteCommentResult and modifiedMessage, which receive the position the caller passed in.
     */
    val followResult = MutableLiveData<Int>()
    val cancelFollowResult = MutableLiveData<Int>()
    val uploadedFile = MutableLiveData<String>()
    val addBarResult = MutableLiveData<Int>()
    /**
     * Set to 1 by the second block in uploadImages, uploadRichImage and addBarBody; setting 1
     * again still notifies observers, since LiveData does not compare values.
     */
    val finished = MutableLiveData<Int>()
    val barDetail = MutableLiveData<BarDetailsBean>()
    val unreadNotify = MutableLiveData<BarNotifyBean>()
    val barMessages = MutableLiveData<ListBarMessage>()
    val modifiedMessage = MutableLiveData<Int>()
    val modifyAllResult = MutableLiveData<Int>()
    val uploadedImages = MutableLiveData<List<String>>()
    val richImageUrl = MutableLiveData<String>()
    val publishArticleResult = MutableLiveData<Int>()
    val forumDetail = MutableLiveData<ArticleBean>()
    val zanArticleResult = MutableLiveData<Int>()
    val tcArticleResult = MutableLiveData<Int>()
    val zanCancelArticleResult = MutableLiveData<Int>()
    val tcCancelArticleResult = MutableLiveData<Int>()
    val commentList = MutableLiveData<ArticleCommentInfo>()
    val publishCommentResult = MutableLiveData<Int>()
    val uploadedMp3 = MutableLiveData<String>()
    val deleteCommentResult = MutableLiveData<Int>()
    val deleteArticleResult = MutableLiveData<Int>()

    fun loadForumRoomMy(paramsMap: Map<String, Any>) {
        launch({
            // Assigning value rather than calling postValue requires the main thread, so this and
            // every other block rely on launch running them there.
            forumRoomMy.value = barRepository.listForumRoomMy(paramsMap)
        })
    }

    fun loadArticleList(paramsMap: Map<String, Any>) {
        launch({
            articleList.value = barRepository.listArticle(paramsMap)
        })
    }

    fun loadBarList(paramsMap: Map<String, Any>) {
        launch({
            barList.value = barRepository.listForumRoom(paramsMap)
        })
    }

    fun loadBarCategory(paramsMap: Map<String, Any>) {
        launch({
            barCategory.value = barRepository.barCategory(paramsMap)
        })
    }

    fun followBar(paramsMap: Map<String, Any>) {
        launch({
            followResult.value = barRepository.followBar(paramsMap)
        })
    }

    fun cancelFollowBar(paramsMap: Map<String, Any>) {
        launch({
            cancelFollowResult.value = barRepository.cancelFollowBar(paramsMap)
        })
    }

    fun uploadFile(outFile: File) {
        launch({
            // The returned path is posted raw, without the filePrefix handling that
            // uploadRichImage applies.
            uploadedFile.value = commonRepository.uploadSingleFile(outFile)
        })
    }

    fun loadUnreadNotify(paramsMap: Map<String, Any>) {
        launch({
            unreadNotify.value = barRepository.barUnReadNo(paramsMap)
        })
    }

    fun uploadImages(images: List<File>) {
        launch({
            // The whole list goes up in one call, and the returned paths are posted without any
            // http check.
            uploadedImages.value = commonRepository.uploadMultipleFile(images)
        }, {
            finished.value = 1
        }
        )
    }

    fun uploadRichImage(outFile: File) {
        launch({
            // For a returned path of img/a.png, the else branch reads filePrefix from sp_settings,
            // or the default when unset, casts it to String and appends the path with no
            // separator, so the prefix has to carry its own trailing slash.
            val imagePath = commonRepository.uploadSingleFile(outFile)
            // startsWith("http") matches both http and https addresses, which are posted
            // unchanged.
            if (imagePath.startsWith("http")) {
                richImageUrl.value = imagePath
            } else {
                // Relative paths are prefixed with the configured file host
                richImageUrl.value = SpUtils.get(
                    "sp_settings", App.getContext(), "filePrefix", "https://cdn.example/"
                ) as String + imagePath
            }
        },
            {
                // The same finished signal serves rich images, image lists and bar creation, so an
                // observer cannot tell which request set it.
                finished.value = 1
            }
        )
    }

    fun loadCommentList(paramsMap: Map<String, Any>) {
        launch({
            commentList.value = barRepository.commentList(paramsMap)
        })
    }

    fun publishComment(paramsMap: Map<String, Any>) {
        launch({
            publishCommentResult.value = barRepository.publishComment(paramsMap)
        })
    }

    fun addBarBody(paramsMap: Map<String, Any>) {
        launch({
            addBarResult.value = barRepository.addBar(paramsMap)
        }, {
            finished.value = 1
        }
        )
    }

    fun barListSearchBody(paramsMap: Map<String, Any>) {
        launch({
            barListSearch.value = barRepository.listForumRoom(paramsMap)
        })
    }

    fun cancelZanCommentBody(paramsMap: Map<String, Any>) {
        launch({
            // The result is dropped, so no LiveData changes; tcCancelArticleBody and
            // zanCancelArticleBody use the same call, and only paramsMap tells the requests apart.
            barRepository.cancelDzOrTcIntroEvaluate(paramsMap)
        })
    }

    fun deleteArticleBody(id: Int, position: Int) {
        launch({
            // If deleteArticle throws, the next line is skipped, so deleteArticleResult only
            // carries positions of deletions that returned.
            barRepository.deleteArticle(id)
            deleteArticleResult.value = position
        })
    }

    fun deleteCommentBody(id: Int, position: Int) {
        launch({
            // As with articles, the position is posted only after deleteComment returns normally.
            barRepository.deleteComment(id)
            deleteCommentResult.value = position
        })
    }

    fun detailBarBody(paramsMap: Map<String, Any>) {
        launch({
            barDetail.value = barRepository.detailBar(paramsMap)
        })
    }

    fun detailForumBody(paramsMap: Map<String, Any>) {
        launch({
            forumDetail.value = barRepository.detailForum(paramsMap)
        })
    }

    fun listArticleForMineBody(paramsMap: Map<String, Any>) {
        launch({
            articleListForMine.value = barRepository.listArticleForMine(paramsMap)
        })
    }

    fun listBarMessageBody(paramsMap: Map<String, Any>) {
        launch({
            barMessages.value =
                barRepository.listBarMessage(paramsMap)
        })
    }

    fun listForumRoomBody(paramsMap: Map<String, Any>) {
        launch({
            forumRoom.value = barRepository.listForumRoom(paramsMap)
        })
    }

    fun modifyAllMessageBody(paramsMap: Map<String, Any>) {
        launch({
            // Posts the repository's Int, unlike modifyMessageBody, which posts a position.
            modifyAllResult.value = barRepository.modifyAllMessage(paramsMap)
        })
    }

    fun modifyMessageBody(paramsMap: Map<String, Any>, position: Int) {
        launch({
            // modifyMessage's own result is ignored; posting the position afterwards tells the
            // observer which entry was changed.
            barRepository.modifyMessage(paramsMap)
            modifiedMessage.value = position
        })
    }

    fun publishArticleBody(paramsMap: Map<String, Any>) {
        launch({
            publishArticleResult.value =
                barRepository.publishArticle(paramsMap)
        })
    }

    fun tcArticleBody(paramsMap: Map<String, Any>) {
        launch({
            // zanArticleBody and zanCommentBody call this same dzOrTcIntroEvaluate; only paramsMap
            // distinguishes the requests, and the result lands in tcArticleResult here.
            tcArticleResult.value = barRepository.dzOrTcIntroEvaluate(paramsMap)
        })
    }

    fun tcCancelArticleBody(paramsMap: Map<String, Any>) {
        launch({
            tcCancelArticleResult.value = barRepository.cancelDzOrTcIntroEvaluate(paramsMap)
        })
    }

    fun uploadMp3FileBody(file: File) {
        launch({
            // Posted raw like uploadFile's result, with no filePrefix added.
            uploadedMp3.value = commonRepository.uploadSingleFile(file)
        })
    }

    fun zanArticleBody(paramsMap: Map<String, Any>) {
        launch({
            zanArticleResult.value = barRepository.dzOrTcIntroEvaluate(paramsMap)
        })
    }

    fun zanCancelArticleBody(paramsMap: Map<String, Any>) {
        launch({
            zanCancelArticleResult.value =
                barRepository.cancelDzOrTcIntroEvaluate(paramsMap)
        })
    }

    fun zanCommentBody(paramsMap: Map<String, Any>) {
        launch({
            // The result is discarded, so no LiveData fires for this request.
            barRepository.dzOrTcIntroEvaluate(paramsMap)
        })
    }
}
