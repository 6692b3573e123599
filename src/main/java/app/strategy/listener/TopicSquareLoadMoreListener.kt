/*
 * On load-more, posts a task on the recycler view, delayed by 500 ms, that increments page and
 * then calls loadTopics.
 */
package app.strategy.listener

import com.welrelor.solriro.ui.strategy.TopicSquareActivity
import me.jingbin.library.ByRecyclerView

class TopicSquareLoadMoreListener(val activity: TopicSquareActivity) : ByRecyclerView.j {
    override fun a() {
        activity.binding.recyclerView.postDelayed({
            activity.page++
            activity.loadTopics()
        }, 500L)
    }
}
