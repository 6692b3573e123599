/*
 * Load-more callback for the comment list: each trigger increments the activity's currentPage,
 * then calls loadComments.
 */
package app.solriro.listeners

import com.welrelor.solriro.ui.settings.CommentListActivity
import me.jingbin.library.ByRecyclerView

class CommentListLoadListener(val activity: CommentListActivity) : ByRecyclerView.j {
    override fun a() {
        // 加载更多
        activity.currentPage++
        activity.loadComments()
    }
}
