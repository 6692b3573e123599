/*
 * On load-more, waits 500 ms, then advances the host's page and reloads.
 */
package app.ui.venue.listener

import com.welrelor.solriro.ui.venue.VenueCultureActivity
import me.jingbin.library.ByRecyclerView

class VenueCultureLoadMoreListener(val activity: VenueCultureActivity) :
    ByRecyclerView.j {
    override fun a() {
        activity.binding.recyclerView.postDelayed({
            // Incremented before the load, so page 1 becomes 2 for that request.
            activity.page += 1
            activity.loadVenueCulture()
        }, 500)
    }
}
