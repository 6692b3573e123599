/*
 * When a logged-in user taps a comment row, opens a StrategySecondPopWindow for replying to that
 * comment, whose title names the commenter. On submit, it sends the reply through
 * StrategyDetailsActivity.sendComment. A user who is not logged in only gets a toast.
 */
package app.strategy.listener

import android.view.View
import com.welrelor.solriro.model.bean.StrategyCommentBean
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import com.welrelor.solriro.ui.strategy.StrategySecondPopWindow
import app.util.SpUtils
import me.jingbin.library.ByRecyclerView

class StrategyCommentClickListener(val activity: StrategyDetailsActivity) :
    ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        if (SpUtils.isLogin()) {
            try {
                val comment =
                    activity.commentAdapter.b_3?.get(position) as StrategyCommentBean
                StrategySecondPopWindow(activity, "回复@${comment.cusName}").run {
                    listener = object : StrategySecondPopWindow.SubmitListener {
                        override fun onSubmit(content: String?) {
                            StrategyDetailsActivity.sendComment(activity, position, 0, comment.id, comment.id, content!!)
                        }
                    }
                    showPopupWindow()
                }
            } catch (e: Exception) {
                // A missing item, or one that is not a StrategyCommentBean, ends here: the stack
                // trace is printed and no popup appears.
                e.printStackTrace()
            }
        } else {
            com.hjq.toast.ToastUtils.show("登录后才可以评论哦!")
        }
    }
}
