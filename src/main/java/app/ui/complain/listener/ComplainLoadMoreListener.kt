/*
 * Raises the list activity's curPage by one before calling loadData, so loadData sees the next
 * page; for example, 1 becomes 2.
 */
package app.ui.complain.listener

import com.welrelor.solriro.ui.settings.complain.ComplainListActivity
import me.jingbin.library.ByRecyclerView

/**
 * 投诉列表加载更多：翻到下一页再按当前状态加载。
 */
class ComplainLoadMoreListener(private val activity: ComplainListActivity) : ByRecyclerView.j {
    override fun a() {
        activity.curPage++
        activity.loadData()
    }
}
