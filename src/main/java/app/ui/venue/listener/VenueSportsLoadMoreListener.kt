/*
 * After a 500 ms delay posted on the recycler, advances currentPage and then calls loadData, so
 * loadData runs with the next page number.
 */
package app.ui.venue.listener

import com.welrelor.solriro.ui.venue.VenueSportsActivity
import me.jingbin.library.ByRecyclerView

class VenueSportsLoadMoreListener(
    private val activity: VenueSportsActivity
) : ByRecyclerView.j {

    override fun a() {
        activity.binding.recycler.postDelayed({
            activity.currentPage++
            activity.loadData()
        }, 500)
    }
}
