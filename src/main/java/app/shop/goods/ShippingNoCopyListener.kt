/*
 * On click, passes the order's shippingNo to SpUtils.copyText, using the activity held by the
 * order detail observer as context.
 */
package app.shop.goods

import android.view.View
import app.util.SpUtils
import com.welrelor.solriro.model.bean.GoodsOrder
import com.welrelor.solriro.ui.shop.GoodsODetailsActivity

internal class ShippingNoCopyListener(
    private val holder: GoodsODetailsActivity.OrderDetailObserver,
    private val order: GoodsOrder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        SpUtils.copyText(holder.activity, order.shippingNo)
    }
}
