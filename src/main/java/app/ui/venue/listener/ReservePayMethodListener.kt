/*
 * Starts payment for the order's payNo once a pay type is confirmed in the pop window.
 */
package app.ui.venue.listener

import com.welrelor.solriro.common.widget.pop.ReservePayPopWindow
import com.welrelor.solriro.model.bean.OrderInfoWrap
import com.welrelor.solriro.ui.venue.SportsReserveActivity

class ReservePayMethodListener(
    val host: SportsReserveActivity,
    val orderInfo: OrderInfoWrap,
) : ReservePayPopWindow.OnPayTypeConfirmListener {
    override fun onPayTypeSelected(type: Int) {
        // Type 1 goes to wechatPay; any other value, such as 0 or 2, goes to alipay.
        if (type == 1) {
            val m = host.viewModel
            m.wechatPay(orderInfo.order.payNo)
        } else {
            val m = host.viewModel
            m.alipay(orderInfo.order.payNo)
        }
    }
}
