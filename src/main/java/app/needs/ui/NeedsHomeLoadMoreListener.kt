/*
 * After a 500 ms delay posted on the first list's view, raises fieldPage and then loads fields for
 * the new page.
 */
package app.needs.ui

import com.welrelor.solriro.ui.needs.NeedsHomeActivity
import me.jingbin.library.ByRecyclerView

class NeedsHomeLoadMoreListener(private val activity: NeedsHomeActivity) : ByRecyclerView.j {

    override fun a() {
        activity.binding.firstRecycleView.postDelayed({
            activity.fieldPage++
            activity.loadFields()
        }, 500)
    }
}
