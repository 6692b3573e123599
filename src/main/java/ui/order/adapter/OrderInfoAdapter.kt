/*
 * Binds one OrderInfo to an order list row: a status label, a cover image, venue name, order time,
 * price and quantity, then a set of action buttons. The status code drives both the label and
 * which of the cancel, pay, delete and evaluate buttons are visible, so the two when blocks must
 * stay in step. Each binding sets every one of the row's views, so a reused row does not keep
 * values from an earlier order.
 */
package ui.order.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.login.StringUtil
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.OrderInfo
import app.ext.dp2px
import app.login.GlideUtils
import x.a.a.f.b
import x.a.a.f.c

/**
 * 订单情况
 */
class OrderInfoAdapter : c<OrderInfo>(R.layout.item_order_info) {

    override fun f(holder: b<OrderInfo>, item: OrderInfo, position: Int) {
        val orderInfo = item

        val orderStatus = holder.b(R.id.orderStatus) as TextView
        // Codes 0 to 9 each map to a fixed label; any other code, such as 10 or -1, leaves the
        // status text empty.
        orderStatus.text = when (orderInfo.status) {
            0 -> "待付款"
            1 -> "待使用"
            2 -> "待发货"
            3 -> "待收货"
            4 -> "待评价"
            5 -> "已完成"
            6 -> "申请退款中"
            7 -> "已退款"
            8 -> "拒绝退款"
            9 -> "已取消"
            else -> ""
        }

        // 封面
        val cover = holder.b(R.id.venueCover) as ImageView
        // Only the first of the split images is shown; an empty img clears the cover.
        if (!TextUtils.isEmpty(orderInfo.img)) {
            val images = StringUtil.splitImages(orderInfo.img)
            if (images.isNotEmpty()) {
                // The cover is drawn with its corners rounded by 5dp converted to pixels.
                GlideUtils.loadImage(cover, images[0], radius = dp2px(5f))
            }
        } else {
            // No picture: the view drops the one a reused row may still show.
            GlideUtils.loadImage(cover, null)
        }

        // 场馆名称
        val field = holder.b(R.id.venueName) as TextView
        field.text = orderInfo.venueName

        // 下单时间
        val createTime = holder.b(R.id.createTime) as TextView
        createTime.text = "下单时间:${orderInfo.createTime}"

        // 价格
        val price = holder.b(R.id.price) as TextView
        // Only a positive amount is shown with the currency sign; 0, or any negative value, shows
        // the free label instead.
        if (orderInfo.money > 0) {
            price.text = "￥${orderInfo.money}"
        } else {
            price.text = "免费"
        }

        // 数量
        val uNo = holder.b(R.id.uNo) as TextView
        uNo.text = "x${orderInfo.ucNo}"

        // 取消订单
        val cancelOrder = holder.b(R.id.cancelOrder) as TextView
        // 支付订单
        val paylOrder = holder.b(R.id.paylOrder) as TextView
        // 删除订单
        val deleteOrder = holder.b(R.id.deleteOrder) as TextView
        // 评价订单
        val evaluateOrder = holder.b(R.id.evaluateOrder) as TextView

        holder.a(R.id.cancelOrder)
        holder.a(R.id.paylOrder)
        holder.a(R.id.deleteOrder)
        holder.a(R.id.evaluateOrder)
        // Only statuses 0, 1 and 5 show any button; every branch sets all four visibilities so
        // none carries over from a reused row.
        when (orderInfo.status) {
            0 -> {
                // 待付款
                cancelOrder.visibility = View.VISIBLE
                paylOrder.visibility = View.VISIBLE
                deleteOrder.visibility = View.GONE
                evaluateOrder.visibility = View.GONE
            }
            1 -> {
                // 待使用
                cancelOrder.visibility = View.VISIBLE
                paylOrder.visibility = View.GONE
                deleteOrder.visibility = View.GONE
                evaluateOrder.visibility = View.GONE
            }
            // A completed order can always be deleted, and offers evaluation whenever isEvaluate
            // is not 1, so a value of 0 or 2 still shows it.
            5 -> {
                // 已完成
                deleteOrder.visibility = View.VISIBLE
                if (orderInfo.isEvaluate == 1) {
                    // 已评价
                    evaluateOrder.visibility = View.GONE
                } else {
                    // 未评价
                    evaluateOrder.visibility = View.VISIBLE
                }
                cancelOrder.visibility = View.GONE
                paylOrder.visibility = View.GONE
            }
            else -> {
                cancelOrder.visibility = View.GONE
                paylOrder.visibility = View.GONE
                deleteOrder.visibility = View.GONE
                evaluateOrder.visibility = View.GONE
            }
        }
    }

}
