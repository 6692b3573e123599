/*
 * a() waits 500 ms on rvStrategy. It then increments the fragment's curPage and calls
 * loadIntroductions for that page.
 */
package app.home.listener

import com.welrelor.solriro.ui.main.home.TabSecondFragment
import me.jingbin.library.ByRecyclerView

class TabSecondLoadMoreListener(val fragment: TabSecondFragment): ByRecyclerView.j {
    override fun a() {
        fragment.binding.rvStrategy.postDelayed({
            fragment.curPage = fragment.curPage + 1
            fragment.loadIntroductions()
        }, 500)
    }
}
