package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.BarNotifyListActivity
import me.jingbin.library.ByRecyclerView

/**
 * Moves the activity to the next notification page and asks it to reload the list.
 */
internal class BarNotifyLoadMoreListener(private val activity: BarNotifyListActivity) : ByRecyclerView.j {
    override fun a() {
        activity.currentPage = activity.currentPage + 1
        activity.loadNotifyList()
    }
}
