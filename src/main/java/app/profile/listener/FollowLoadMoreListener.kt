/*
 * On a load-more request, increments the follow activity's currentPage by one, then calls
 * loadFollowList.
 */
package app.profile.listener

import com.welrelor.solriro.ui.main.profile.FollowListActivity
import me.jingbin.library.ByRecyclerView

class FollowLoadMoreListener(private val activity: FollowListActivity) :
    ByRecyclerView.j {

    override fun a() {
        activity.currentPage++
        activity.loadFollowList()
    }
}
