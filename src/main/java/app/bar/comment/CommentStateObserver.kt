/*
 * Serves two of ArticleCommentDialog's LiveData streams with one class, chosen by type: 0 handles
 * a publish result and 1 handles the finished signal. The emitted value itself is never read.
 */
package app.bar.comment

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.data.EventBus
import app.data.ArticleReplyAddedEvent
import com.welrelor.solriro.base.BaseActivity
import androidx.lifecycle.Observer

internal class CommentStateObserver(
    private val type: Int,
    private val fragment: ArticleCommentDialog
) : Observer<Any?> {

    override fun onChanged(state: Any?) {
        // Any type other than 0 or 1 throws NullPointerException on the first emission.
        when (type) {
            0 -> {
                // 处理 publishCommentResult 的回调
                state.run {
                    val context = fragment.requireActivity()
                    // 隐藏软键盘
                    val focusView = context.currentFocus
                    // The keyboard is hidden only when some view in the activity has focus.
                    focusView?.let {
                        val im: InputMethodManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as InputMethodManager
                        im.hideSoftInputFromWindow(
                            it.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                    // 重新加载第一页并发送事件
                    fragment.curPage = 1
                    fragment.loadComments()
                    EventBus.post(ArticleReplyAddedEvent(fragment.commentPosition))
                }
            }
            1 -> {
                // 处理 finished(LiveData<Int>) 的回调
                state.run {
                    (fragment.activity as? BaseActivity)?.dismissProgressDialog()
                }
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
