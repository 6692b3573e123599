/*
 * After a 500 ms delay posted on the second list's view, raises itemPage and then loads items for
 * the new page.
 */
package app.needs.ui

import com.welrelor.solriro.ui.needs.NeedsHomeActivity
import me.jingbin.library.ByRecyclerView

class NeedsHomeFooterLoadMoreListener(private val activity: NeedsHomeActivity) : ByRecyclerView.j {

    override fun a() {
        activity.binding.secondRecycleView.postDelayed({
            activity.itemPage++
            activity.loadItems()
        }, 500)
    }
}
