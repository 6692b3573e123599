/*
 * On a load-more request, waits 500 ms on rvStrategy, then advances the fragment's curPage and
 * reloads strategies for that page.
 */
package app.home.listener

import com.welrelor.solriro.ui.main.home.HomeFragment3
import me.jingbin.library.ByRecyclerView

/**
 * 下滑加载更多，延迟500毫秒
 */
class HomeFragment3LoadMoreListener(
    val fragment: HomeFragment3
) : ByRecyclerView.j {
    override fun a() {
        fragment.binding.rvStrategy.postDelayed({
            fragment.curPage++
            fragment.loadStrategies()
        }, 500)
    }
}
