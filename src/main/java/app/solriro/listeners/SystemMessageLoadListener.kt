/*
 * Load-more callback for the system message list: each trigger increments the activity's page,
 * then calls loadMessageList.
 */
package app.solriro.listeners

import com.welrelor.solriro.ui.settings.SystemMessageListActivity
import me.jingbin.library.ByRecyclerView

class SystemMessageLoadListener(val activity: SystemMessageListActivity) : ByRecyclerView.j {
    override fun a() {
        // 加载更多
        activity.page++
        activity.loadMessageList()
    }
}
