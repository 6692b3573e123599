/*
 * Load-more callback for the liked list: each trigger increments the activity's page, then calls
 * loadZanList.
 */
package app.solriro.listeners

import com.welrelor.solriro.ui.settings.ZanListActivity
import me.jingbin.library.ByRecyclerView

class ZanListLoadListener(val activity: ZanListActivity) : ByRecyclerView.j {
    override fun a() {
        // 加载更多
        activity.page++
        activity.loadZanList()
    }
}
