/*
 * On load-more, waits 500 ms on the share list view, then advances the activity's curPage by one
 * and calls loadStrategies for that page.
 */
package app.strategy.listener

import com.welrelor.solriro.ui.strategy.StrategyShareActivity
import me.jingbin.library.ByRecyclerView

/**
 * 列表加载更多
 */
class ShareLoadMoreListener(private val activity: StrategyShareActivity) : ByRecyclerView.j {

    override fun a() {
        // 加载更多
        activity.binding.rvShareList.postDelayed(Runnable {
            activity.curPage++
            activity.loadStrategies()
        }, 500)
    }

}
