/*
 * Raises the list activity's page before calling loadNeeds, so page already holds the next value
 * when that load starts.
 */
package app.needs.ui

import com.welrelor.solriro.ui.needs.NeedsListActivity
import me.jingbin.library.ByRecyclerView

class NeedsListLoadMoreListener(
    private val activity: NeedsListActivity
) : ByRecyclerView.j {

    override fun a() {
        activity.page++
        activity.loadNeeds()
    }
}
