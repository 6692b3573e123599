/*
 * Adds one to the dialog's curPage before calling loadComments, so the next page is requested.
 */
package app.bar.comment

import me.jingbin.library.ByRecyclerView

/**
 * 加载下一页评论
 */
class LoadMoreListener(private val fragment: ArticleCommentDialog) : ByRecyclerView.j {

    override fun a() {
        fragment.apply {
            curPage++
            loadComments()
        }
    }
}
