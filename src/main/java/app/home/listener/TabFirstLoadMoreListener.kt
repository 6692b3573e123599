/*
 * a() waits 500 ms on rvStrategy. It then increments the fragment's currentPage and calls
 * loadStrategyList for that page.
 */
package app.home.listener

import com.welrelor.solriro.ui.main.home.TabFirstFragment
import me.jingbin.library.ByRecyclerView

class TabFirstLoadMoreListener(val fragment: TabFirstFragment): ByRecyclerView.j {

    override fun a() {
        fragment.binding.rvStrategy.postDelayed({
            fragment.currentPage = fragment.currentPage + 1
            fragment.loadStrategyList()
        }, 500)
    }
}
