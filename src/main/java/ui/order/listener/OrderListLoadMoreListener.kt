/*
 * After a 500 ms delay, advances curPage before calling loadOrders, so the load reads the next
 * page number.
 */
package ui.order.listener

import com.welrelor.solriro.ui.order.OrderListActivity
import me.jingbin.library.ByRecyclerView

class OrderListLoadMoreListener(val activity: OrderListActivity) : ByRecyclerView.j {

    override fun a() {
        activity.getBinding().rvOrderList.postDelayed({
            activity.curPage++
            activity.loadOrders()
        }, 500)
    }

}
