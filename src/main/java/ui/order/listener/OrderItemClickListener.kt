/*
 * Routes clicks on an order row's buttons by view id: cancel and delete go to the list activity's
 * viewModel, while pay and evaluate open another screen carrying the order number or the whole
 * order.
 */
package ui.order.listener

import android.view.View
import app.navigation.ActivityStack
import i.a.a.e.session.UserSession
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.OrderInfo
import com.welrelor.solriro.ui.order.OrderDetailsActivity
import com.welrelor.solriro.ui.order.OrderEvaluateActivity
import com.welrelor.solriro.ui.order.OrderListActivity

class OrderItemClickListener(val activity: OrderListActivity) : x.a.a.i.a() {

    override fun b(view: View, position: Int) {
        val order = activity.orderAdapter.getItemData(position)
        when (view.id) {
            // Cancelling needs both the order number and the current customer id; deleting, below,
            // uses the order's id instead.
            R.id.cancelOrder -> activity.viewModel.cancelOrder(order!!.orderNo, UserSession.getCustomerId())
            R.id.paylOrder -> {
                val orderNo = order!!.orderNo
                ActivityStack.startActivityWithBundle(OrderDetailsActivity::class.java, mapOf("orderNo" to orderNo))
            }
            R.id.deleteOrder -> activity.viewModel.deleteOrder(order!!.id)
            R.id.evaluateOrder -> ActivityStack.startActivityWithBundle(OrderEvaluateActivity::class.java, mapOf("orderObject" to order!!))
        }
    }

}
