/*
 * Posts to rvShareList with a 500 ms delay. After it, the UI thread increments the fragment's
 * curPage and then calls requestStrategies, in that order.
 */
package strategy.listener

import com.welrelor.solriro.ui.main.strategy.StrategyFragment
import com.welrelor.solriro.ui.main.strategy.StrategyFragment.Companion.requestStrategies
import me.jingbin.library.ByRecyclerView

class StrategyLoadMoreListener(val fragment: StrategyFragment) : ByRecyclerView.j {
    override fun a() {
        fragment.binding.rvShareList.postDelayed({
            fragment.curPage++
            fragment.requestStrategies()
        }, 500)
    }
}
