/*
 * Loads one goods order by the id from the intent, fills the screen from it and runs the order
 * actions through ShopViewModel. Every button handler works on the order field, which stays null
 * and ignores taps until OrderDetailObserver has stored the first answer. Cancel and receipt
 * results reload the details, and a delete closes the screen. Payment goes through
 * ReservePayPopWindow, whose choice asks the ViewModel for WeChat or Alipay data that the
 * observers hand to WeChatPay or PayRunnable. The details also reload on every restart.
 */
package com.welrelor.solriro.ui.shop

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.goods.ui.OrderDetailAdapter
import app.login.PayRunnable
import app.login.WeChatPay
import app.media.TitleBarListener
import app.shop.goods.ShippingNoCopyListener
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.pop.ReservePayPopWindow
import com.welrelor.solriro.model.bean.GoodsOrder
import me.jingbin.library.ByRecyclerView

/**
 * 商品订单详情 (extra "orderId"): status, receiver, goods lines, amounts, tracking number (copied
 * on tap) and the actions the status allows.
 */
class GoodsODetailsActivity : BaseVmActivity<ShopViewModel>() {
    private var orderId = -1
    private var order: GoodsOrder? = null
    private lateinit var detailAdapter: OrderDetailAdapter

    override fun getViewModelClass(): Class<ShopViewModel> = ShopViewModel::class.java

    override fun initView() {
        setContentView(R.layout.activity_goods_order_details)
        // Stays -1 when the extra is missing, and that id is still sent to goodsOrderDetails.
        orderId = intent.getIntExtra("orderId", -1)
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })
        detailAdapter = OrderDetailAdapter(this)
        findViewById<ByRecyclerView>(R.id.rv_goods).run {
            layoutManager = LinearLayoutManager(this@GoodsODetailsActivity)
            adapter = detailAdapter
        }
        findViewById<View>(R.id.btn_pay).setOnClickListener { pay() }
        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            order?.let { viewModel.cancelOrderNo(mapOf("id" to it.id, "orderNo" to it.orderNo)) }
        }
        findViewById<View>(R.id.btn_receipt).setOnClickListener {
            order?.let { viewModel.receiveOrder(mapOf("id" to it.id)) }
        }
        findViewById<View>(R.id.btn_del).setOnClickListener {
            order?.let { viewModel.delete(mapOf("id" to it.id)) }
        }
        findViewById<View>(R.id.btn_evaluate).setOnClickListener {
            order?.let { GoodsOrderListActivity.openEvaluate(it) }
        }
    }

    override fun initData() {
        loadDetails()
    }

    /**
     * Every return from being stopped loads the details again, so the status and buttons reflect
     * anything changed while another screen was on top.
     */
    override fun onRestart() {
        super.onRestart()
        loadDetails()
    }

    private fun loadDetails() {
        viewModel.goodsOrderDetails(mapOf("id" to orderId))
    }

    private fun pay() {
        // Takes the order as it is now, so the pay-type callback uses this snapshot even if a
        // reload replaces the field in the meantime.
        val order = order ?: return
        ReservePayPopWindow(this).run {
            setConfirmListener(object : ReservePayPopWindow.OnPayTypeConfirmListener {
                override fun onPayTypeSelected(payType: Int) {
                    // Pay type 1 asks for WeChat payment data and every other value goes to
                    // Alipay, both with the order's payNo and orderNo.
                    if (payType == 1) {
                        viewModel.wechatPayGoods(order.payNo, order.orderNo)
                    } else {
                        viewModel.alipayGoods(order.payNo, order.orderNo)
                    }
                }
            })
            setPrice(order.totalMoney)
            showPopupWindow()
        }
    }

    override fun observeViewModel() {
        viewModel.goodsOrderResult.observe(this, OrderDetailObserver(this))
        viewModel.cancelOrderResult.observe(this) {
            ToastUtils.show("取消成功")
            loadDetails()
        }
        viewModel.receiveOrderResult.observe(this) {
            ToastUtils.show("已确认收货")
            loadDetails()
        }
        // After a delete there is nothing left to show, so the screen closes instead of reloading.
        viewModel.deleteResult.observe(this) {
            ToastUtils.show("删除成功")
            finish()
        }
        viewModel.wxPayResult.observe(this) {
            WeChatPay.pay(this, it.appId, it.partnerId, it.prepayId, it.packageX, it.nonceStr, it.timeStamp, it.sign)
        }
        viewModel.payResult.observe(this) {
            // The result is handed to PayRunnable on a new thread, off the main thread.
            Thread(PayRunnable(this, it)).start()
        }
    }

    /** Shows a loaded order. */
    class OrderDetailObserver(val activity: GoodsODetailsActivity) : Observer<GoodsOrder> {
        override fun onChanged(value: GoodsOrder) {
            // Stored first, so that the button handlers act on this latest order.
            activity.order = value
            activity.run {
                text(R.id.tv_status, statusText(value.status))
                text(R.id.tv_shipping_name, "${value.shippingName}  ${value.shippingTel}")
                text(R.id.tv_shipping_address, value.shippingAddress)
                detailAdapter.setNewData(value.goodsOrderDetailList)
                text(R.id.tv_money, "实付款￥${value.totalMoney}")
                text(R.id.tv_order_no, "订单编号:${value.orderNo}")
                text(R.id.tv_create_time, "下单时间:${value.createTime}")
                val shipping = findViewById<View>(R.id.layout_shipping)
                // Without a tracking number the shipping row is hidden; otherwise the copy
                // listener is set anew with this order on each load.
                if (TextUtils.isEmpty(value.shippingNo)) {
                    shipping.visibility = View.GONE
                } else {
                    shipping.visibility = View.VISIBLE
                    text(R.id.tv_shipping_no, "${value.deliveryName} ${value.shippingNo}")
                    findViewById<View>(R.id.tv_copy).setOnClickListener(ShippingNoCopyListener(this@OrderDetailObserver, value))
                }
                // The same status rules as the order list's rows.
                show(R.id.btn_pay, value.status == 0)
                show(R.id.btn_cancel, value.status == 2)
                show(R.id.btn_receipt, value.status == 3)
                // Worked example: status 3 shows only the receipt button, status 5 with isEvaluate
                // 0 shows delete and evaluate, and status 4 shows none.
                show(R.id.btn_del, value.status == 0 || value.status == 2 || value.status == 5 || value.status == 9)
                show(R.id.btn_evaluate, value.status == 5 && value.isEvaluate == 0)
            }
        }
    }

    /**
     * Looks the view up on every call, so each write costs one findViewById.
     */
    private fun text(id: Int, value: CharSequence) {
        findViewById<TextView>(id).text = value
    }

    private fun show(id: Int, visible: Boolean) {
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Maps the status codes this screen knows to labels; any other code, such as 1, gives an
         * empty label.
         */
        fun statusText(status: Int) = when (status) {
            0 -> "待付款"
            2 -> "待发货"
            3 -> "待收货"
            4 -> "已收货"
            5 -> "已完成"
            9 -> "已取消"
            else -> ""
        }
    }
}
