/*
 * Advances the order list activity's curPage by one, then asks it to load the order list for that
 * new page.
 */
package app.shop.goods

import com.welrelor.solriro.ui.shop.GoodsOrderListActivity
import me.jingbin.library.ByRecyclerView

/**
 * 订单列表 - 加载更多
 */
internal class OrderListLoadMoreListener(
    private val activity: GoodsOrderListActivity
) : ByRecyclerView.j {
    override fun a() {
        activity.curPage++
        activity.loadOrderList()
    }
}
