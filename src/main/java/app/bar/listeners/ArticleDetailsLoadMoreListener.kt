/*
 * Advances the article details page counter, then reloads either the comments or the author's
 * comments, depending on the selected tab.
 */
package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.ArticleDetailsActivity
import me.jingbin.library.ByRecyclerView

/**
 * 文章详情列表加载监听
 */
class ArticleDetailsLoadMoreListener constructor(private val activity: ArticleDetailsActivity) :
    ByRecyclerView.j {

    override fun a() {
        activity.curPage++
        if (activity.tabPosition == 0) {
            activity.loadComments()
        } else {
            activity.loadAuthorComments()
        }
    }
}
