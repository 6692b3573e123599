/*
 * Load-more handler for strategy comments. It advances the activity's page counter first, so that
 * loadComments sees the incremented page.
 */
package app.strategy.listener

import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import me.jingbin.library.ByRecyclerView

class StrategyDetailsLoadMoreListener(val activity: StrategyDetailsActivity) : ByRecyclerView.j {
    override fun a() {
        activity.page++
        activity.loadComments()
    }
}
