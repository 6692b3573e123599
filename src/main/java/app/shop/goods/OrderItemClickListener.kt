/*
 * Starts GoodsODetailsActivity for the clicked row, passing that order's id under the key orderId
 * through ActivityStack.startActivity. Unlike the goods click handler, it leaves the list activity
 * open.
 */
package app.shop.goods

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.GoodsOrder
import com.welrelor.solriro.ui.shop.GoodsODetailsActivity
import com.welrelor.solriro.ui.shop.GoodsOrderListActivity
import me.jingbin.library.ByRecyclerView

/**
 * 订单点击
 */
internal class OrderItemClickListener(private val activity: GoodsOrderListActivity) : ByRecyclerView.h {
    override fun a(view: View, position: Int) {
        ActivityStack.startActivity(
            GoodsODetailsActivity::class.java,
            mapOf(Pair("orderId", activity.orderAdapter.b_3!![position].id))
        )
    }
}
