/*
 * Waits 500 ms using the strategy list view's postDelayed, then increments curPage and loads the
 * next page of articles.
 */
package app.profile.listener

import com.welrelor.solriro.ui.main.profile.HomePageActivity
import me.jingbin.library.ByRecyclerView

class HomePageLoadMoreListener(private val activity: HomePageActivity) :
    ByRecyclerView.j {

    override fun a() {
        activity.binding.rvStrategy.postDelayed({
            activity.curPage++
            activity.loadStrategyList()
        }, 500)
    }
}
