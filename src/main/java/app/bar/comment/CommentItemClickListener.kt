/*
 * When a comment row is tapped, opens a StrategySecondFFPopWindow titled "回复@" plus the
 * commenter's name. On confirm, the typed text is sent through the dialog's sendComment with that
 * comment's id.
 */
package app.bar.comment

import android.view.View
import com.welrelor.solriro.model.bean.ArticleCommentBean
import com.welrelor.solriro.ui.strategy.StrategySecondFFPopWindow
import me.jingbin.library.ByRecyclerView

/**
 * 点击评论弹出回复框
 */
class CommentItemClickListener(private val fragment: ArticleCommentDialog) : ByRecyclerView.h {

    override fun a(view: View?, position: Int) {
        val bean = fragment.articleCommentAdapter.data?.get(position) as ArticleCommentBean
        StrategySecondFFPopWindow(fragment,
                "回复@${bean.cusName}").apply {
            // The listener is attached inside apply, before showPopupWindow runs, so it is in
            // place for the first confirm.
            confirmListener = object : StrategySecondFFPopWindow.ContentConfirmListener {
                override fun onConfirm(content: String) {
                    fragment.sendComment(bean.id, content)
                }
            }
        }.showPopupWindow()
    }
}
