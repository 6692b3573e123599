/*
 * On a load-more request, increments the fans activity's currentPage by one, then calls
 * loadFollowers.
 */
package app.profile.listener

import com.welrelor.solriro.ui.main.profile.FansListActivity
import me.jingbin.library.ByRecyclerView

class FansLoadMoreListener(private val activity: FansListActivity) :
    ByRecyclerView.j {

    override fun a() {
        activity.currentPage++
        activity.loadFollowers()
    }
}
