package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.BarDetailsActivity
import me.jingbin.library.ByRecyclerView

/**
 * Moves the activity to the next page and asks it to load articles for that page.
 */
internal class BarLoadMoreListener(private val activity: BarDetailsActivity) : ByRecyclerView.j {
    override fun a() {
        activity.currentPage = activity.currentPage + 1
        activity.loadArticles()
    }
}
