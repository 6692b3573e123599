/*
 * Resets RankListActivity's curPage to 1 before loadVenues, so loading restarts from the first
 * page.
 */
package address.listener

import com.welrelor.solriro.ui.common.ui.RankListActivity
import me.jingbin.library.ByRecyclerView

class RankRefreshListener(val activity: RankListActivity) : ByRecyclerView.k {
    override fun b() {
        activity.curPage = 1
        activity.loadVenues()
    }
}
