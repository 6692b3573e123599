/*
 * Increments RankListActivity's curPage before calling loadVenues, so the request uses the next
 * page number.
 */
package address.listener

import com.welrelor.solriro.ui.common.ui.RankListActivity
import me.jingbin.library.ByRecyclerView

class RankLoadMoreListener(val activity: RankListActivity) : ByRecyclerView.j {
    override fun a() {
        activity.curPage++
        activity.loadVenues()
    }
}
