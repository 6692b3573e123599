/*
 * On load-more, it increments the activity's curPage and then calls loadVenues, so the next page
 * is requested.
 */
package app.strategy.listener

import com.welrelor.solriro.ui.strategy.StrategySelectActivity
import me.jingbin.library.ByRecyclerView

class StrategySelectLoadMoreListener(activity: StrategySelectActivity) : ByRecyclerView.j {
    val activity = activity
    override fun a() {
        activity.curPage++
        activity.loadVenues()
    }
}
