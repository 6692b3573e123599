/*
 * Raises NewsListActivity's currentPage by one before calling loadNewsList, so that call sees the
 * next page number.
 */
package news

import com.welrelor.solriro.ui.main.home.news.NewsListActivity
import me.jingbin.library.ByRecyclerView

internal class NewsLoadMoreListener(private val activity: NewsListActivity) : ByRecyclerView.j {
    override fun a() {
        activity.currentPage++
        activity.loadNewsList()
    }
}
