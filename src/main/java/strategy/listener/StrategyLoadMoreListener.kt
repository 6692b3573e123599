package strategy.listener

import com.welrelor.solriro.ui.main.strategy.StrategyFragment
import me.jingbin.library.ByRecyclerView

class StrategyLoadMoreListener(val fragment: StrategyFragment) : ByRecyclerView.j {
    override fun a() {
        fragment.binding.recyclerView.postDelayed({
            // After a 500 ms delay, advance one page and request it.
            fragment.curPage++
            fragment.requestStrategies()
        }, 500)
    }
}
