/*
 * Feeds comment results from a LiveData into HomeCommentDialogFragment's adapters, with kind
 * choosing the target: 0 updates the top-level list, 1 the sub-comment list. Every value is cast
 * to StrategyCommentInfo, and kinds other than 0 or 1 throw when a value arrives.
 */
package com.welrelor.solriro.ui.strategy

import androidx.lifecycle.Observer
import com.welrelor.solriro.model.bean.StrategyCommentInfo

// kind 0：评论列表，1：子评论列表
class CommentListObserver<T>(private val kind: Int, private val target: Any) : Observer<T> {
    override fun onChanged(t: T) {
        when (kind) {
            0 -> {
                val content = (t as StrategyCommentInfo).content
                if (!content.isNullOrEmpty()) {
                    // Page 1 replaces the list with setNewData; later pages go to b.
                    if ((target as HomeCommentDialogFragment).curPage == 1) {
                        target.commentAdapter.setNewData(t.content)
                    } else {
                        target.commentAdapter.b(t.content)
                    }
                } else {
                    if ((target as HomeCommentDialogFragment).curPage == 1) {
                        target.binding!!.rvCommentList.h()
                    } else {
                        target.binding!!.rvCommentList.i()
                    }
                }

            }
            1 -> {
                t as StrategyCommentInfo
                (target as HomeCommentDialogFragment).subCommentAdapter?.let {
                    if (!t.content.isNullOrEmpty()) {
                        // Empty content leaves the sub-comment adapter untouched; otherwise b_3 is
                        // cleared and redrawn before the new data is set.
                        it.b_3.clear()
                        it.notifyDataSetChanged()
                        it.setNewData(t.content)
                    }
                }
            }
            else -> {
              throw NullPointerException()
            }
        }

    }
}
