/*
 * Waits 500 ms using the strategy list view's postDelayed, then increments the fragment's mPage
 * and calls loadList.
 */
package app.profile.listener

import com.welrelor.solriro.ui.main.profile.MineFragment
import me.jingbin.library.ByRecyclerView

class MineLoadMoreListener(private val fragment: MineFragment) : ByRecyclerView.j {

    override fun a() {
        fragment.binding.rvStrategy.postDelayed({
            fragment.mPage++
            fragment.loadList()
        }, 500)
    }
}
