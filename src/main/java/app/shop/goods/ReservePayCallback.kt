/*
 * Sends the pay type chosen in ReservePayPopWindow to the matching payment request on the details
 * activity's view model. Both requests carry the order's payNo and orderNo.
 */
package app.shop.goods

import com.welrelor.solriro.common.widget.pop.ReservePayPopWindow
import com.welrelor.solriro.model.bean.GoodsOrder
import com.welrelor.solriro.model.bean.GoodsOrderWrap
import com.welrelor.solriro.ui.shop.GoodsDetailsActivity

internal class ReservePayCallback(
    private val order: GoodsOrder,
    private val activity: GoodsDetailsActivity,
    wrap: GoodsOrderWrap
) : ReservePayPopWindow.OnPayTypeConfirmListener {
    override fun onPayTypeSelected(payType: Int) {
        // Only 1 selects wechatPayGoods; any other value goes to alipayGoods.
        if (payType == 1) {
            activity.viewModel.wechatPayGoods(order.payNo, order.orderNo)
        } else {
            activity.viewModel.alipayGoods(order.payNo, order.orderNo)
        }
    }
}
