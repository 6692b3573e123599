/*
 * Turns a click into one of two comment-dialog actions picked by kind, always casting target to
 * HomeCommentDialogFragment. Kind 0 dismisses that fragment; kind 1, for a logged-in user, opens a
 * CommentDialog carrying its buzId, and otherwise shows a login toast.
 */
package com.welrelor.solriro.ui.strategy

import android.view.View
import app.util.SpUtils
import app.strategy.listener.CommentDialog
import com.welrelor.solriro.base.BaseActivity
import com.hjq.toast.ToastUtils

// kind 0：关闭弹窗，1：发表评论
class ActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as HomeCommentDialogFragment
                try {
                    fragment.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                if (SpUtils.isLogin()) {
                    val commentDialog = CommentDialog()
                    commentDialog.buzId = (target as HomeCommentDialogFragment).buzId
                    // Without a BaseActivity context nothing is shown and no toast appears.
                    if (target.context is BaseActivity) {
                        val manager = (target.context as BaseActivity).supportFragmentManager
                        try {
                            commentDialog.show(manager, "tag")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    ToastUtils.show("登录后再评论哦!")
                }
            }
            else -> {
                // Any other kind fails only on click, not when the listener is built.
                throw NullPointerException()
            }
        }
    }
}
