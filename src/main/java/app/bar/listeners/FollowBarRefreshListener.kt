/*
 * Reloads followed bars from the first page by resetting curPage to 1.
 */
package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.FollowBarListActivity
import me.jingbin.library.ByRecyclerView

/**
 * 关注的吧下拉刷新监听
 */
class FollowBarRefreshListener constructor(private val activity: FollowBarListActivity) : ByRecyclerView.k {

    override fun b() {
        activity.curPage = 1
        activity.loadFollowBars()
    }
}
