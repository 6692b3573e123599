/*
 * Resets curPage to 1 before loadOrders, so a refresh always reloads from the first page.
 */
package ui.order.listener

import com.welrelor.solriro.ui.order.OrderListActivity
import me.jingbin.library.ByRecyclerView

class OrderListRefreshListener(val activity: OrderListActivity) : ByRecyclerView.k {

    override fun b() {
        activity.curPage = 1
        activity.loadOrders()
    }

}
