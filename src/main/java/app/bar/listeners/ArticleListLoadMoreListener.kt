/*
 * Loads the next page of articles by incrementing page before calling loadArticles.
 */
package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.ArticleListActivity
import me.jingbin.library.ByRecyclerView

/**
 * 文章列表加载监听
 */
class ArticleListLoadMoreListener constructor(private val activity: ArticleListActivity) : ByRecyclerView.j {

    override fun a() {
        activity.page++
        activity.loadArticles()
    }
}
