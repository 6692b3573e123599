/*
 * After a 500 ms delay posted on the data list's view, raises programPage and then loads programs
 * for the new page.
 */
package app.needs.ui

import com.welrelor.solriro.ui.needs.NeedsHomeActivity
import me.jingbin.library.ByRecyclerView

class NeedsHomeThirdLoadMoreListener(val activity: NeedsHomeActivity) : ByRecyclerView.j {

    override fun a() {
        activity.binding.dataRecycleView.postDelayed({
            activity.programPage++
            activity.loadPrograms()
        }, 500)
    }
}
