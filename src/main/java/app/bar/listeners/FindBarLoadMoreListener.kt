/*
 * Requests the next page of bars by incrementing curPage and calling loadBars.
 */
package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.FindBarActivity
import me.jingbin.library.ByRecyclerView

/**
 * 发现吧加载更多监听
 */
class FindBarLoadMoreListener constructor(private val activity: FindBarActivity) : ByRecyclerView.j {

    override fun a() {
        activity.curPage++
        activity.loadBars()
    }
}
