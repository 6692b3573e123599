package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.BarNotifyListActivity
import me.jingbin.library.ByRecyclerView

/**
 * Resets the activity to page 1 and reloads the notification list.
 */
internal class BarNotifyRefreshListener(private val activity: BarNotifyListActivity) : ByRecyclerView.k {
    override fun b() {
        activity.currentPage = 1
        activity.loadNotifyList()
    }
}
