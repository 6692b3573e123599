/*
 * Loads the next page of followed bars by incrementing curPage before reloading.
 */
package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.FollowBarListActivity
import me.jingbin.library.ByRecyclerView

/**
 * 关注的吧加载监听
 */
class FollowBarLoadMoreListener constructor(private val activity: FollowBarListActivity) : ByRecyclerView.j {

    override fun a() {
        activity.curPage++
        activity.loadFollowBars()
    }
}
