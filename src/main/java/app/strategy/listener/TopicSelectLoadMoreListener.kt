/*
 * Advances curPage before calling loadTopics, so loadTopics sees the next page number.
 */
package app.strategy.listener

import com.welrelor.solriro.ui.strategy.TopicSelectActivity
import me.jingbin.library.ByRecyclerView

//加载更多的话题
class TopicSelectLoadMoreListener(val activity: TopicSelectActivity) : ByRecyclerView.j {
    override fun a() {
        activity.curPage++
        activity.loadTopics()
    }
}
