/*
 * Turns the pay type chosen in the reservation pay popup into a payment request for the order's
 * payNo, made through the ticket confirm screen's view model.
 */
package app.tourist.listeners

import com.welrelor.solriro.common.widget.pop.ReservePayPopWindow
import com.welrelor.solriro.model.bean.OrderInfoWrap
import com.welrelor.solriro.ui.tourist.TicketConfirmActivity

/**
 * 功能描述：选择支付方式之后拉起对应的支付
 */

class PayMethodSelectListener(
    private val activity: TicketConfirmActivity,
    private val order: OrderInfoWrap,
) : ReservePayPopWindow.OnPayTypeConfirmListener {

    override fun onPayTypeSelected(payType: Int) {
        // Only 1 means WeChat Pay; every other value, such as 2, goes to Alipay.
        if (payType == 1) {
            //微信支付
            TicketConfirmActivity.getViewModel(activity).wechatPay(order.order.payNo)
        } else {
            //阿里支付
            TicketConfirmActivity.getViewModel(activity).alipay(order.order.payNo)
        }
    }
}
