/*
 * Opens a reply box when a comment is tapped. A logged-in user gets a ReplyInputDialogFragment
 * hinted with the comment author's name, and confirming it submits the text through the fragment's
 * submitComment and then dismisses the dialog. A logged-out user sees only a toast.
 */
package app.strategy.listener

import android.view.View
import app.util.SpUtils
import com.welrelor.solriro.model.bean.StrategyCommentBean
import com.welrelor.solriro.ui.strategy.HomeCommentDialogFragment
import me.jingbin.library.ByRecyclerView

class CommentReplyClickListener(val fragment: HomeCommentDialogFragment) :
    ByRecyclerView.h {
    override fun a(view: View, position: Int) {
        if (SpUtils.isLogin()) {
            // A failed lookup or cast of the tapped item is caught and printed, so the tap then
            // does nothing.
            try {
                val data =
                    fragment.commentAdapter.b_3?.get(position) as StrategyCommentBean
                val dialog = ReplyInputDialogFragment("回复@${data.cusName}")
                dialog.confirmListener =
                    object : ReplyInputDialogFragment.OnReplyConfirmListener {
                        override fun onConfirm(content: String) {
                            // Passes the tapped position, 0, and the comment id in both id slots.
                            fragment.submitComment(position, 0, data.id, data.id, content)
                            dialog.dismiss()
                        }
                    }
                dialog.show(fragment.requireActivity().supportFragmentManager, "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            com.hjq.toast.ToastUtils.show("登录后才可以评论哦!")
        }
    }

}
