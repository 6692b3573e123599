/*
 * Lists the customer's goods orders ten at a time, filtered by the status of the selected tab, and
 * runs the per-order actions through ShopViewModel. A tab change, a restart, or a finished cancel,
 * receipt or delete resets curPage to 1 and calls loadOrderList. The answer arrives in
 * goodsOrderListResult and replaces the rows on page 1; on later pages it is appended. Row buttons
 * reach onOrderAction by view id, and payment uses ReservePayPopWindow with the same WeChat and
 * Alipay observers as the details screen. openEvaluate is shared with GoodsODetailsActivity.
 */
package com.welrelor.solriro.ui.shop

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.goods.ui.OrderAdapter
import app.login.PayRunnable
import app.login.WeChatPay
import app.media.TitleBarListener
import app.navigation.ActivityStack
import app.shop.goods.OrderItemClickListener
import app.shop.goods.OrderListLoadMoreListener
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.common.widget.pop.ReservePayPopWindow
import com.welrelor.solriro.model.bean.GoodsOrder
import i.a.a.e.session.UserSession
import me.jingbin.library.ByRecyclerView

/**
 * 商品订单列表: the user's goods orders by status (tabs), with the actions each order's status
 * allows (pay, cancel, confirm receipt, delete, evaluate); a row opens GoodsODetailsActivity.
 */
class GoodsOrderListActivity : BaseVmActivity<ShopViewModel>() {
    lateinit var orderAdapter: OrderAdapter
    lateinit var rvOrderList: ByRecyclerView
    private lateinit var layoutEmpty: View
    /**
     * Page sent by loadOrderList; only 1 makes the answer replace the rows and update the empty
     * view.
     */
    var curPage = 1

    /** The status filter of the selected tab; -1 (全部) sends none. */
    private var status = -1

    override fun getViewModelClass(): Class<ShopViewModel> = ShopViewModel::class.java

    override fun initView() {
        setContentView(R.layout.activity_goods_order_list)
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View?) {
                finish()
            }
        })
        layoutEmpty = findViewById(R.id.layout_empty)
        val tabs = findViewById<TabLayout>(R.id.tab_layout)
        // The tabs are added before the listener, so selecting the first tab as it is added
        // triggers no load; initData loads it with status -1 instead.
        for (title in TAB_TITLES) {
            tabs.addTab(tabs.newTab().setText(title))
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions index TAB_STATUS, so position 3 (待收货) sets status 3 before page 1
                // is reloaded.
                status = TAB_STATUS[tab.position]
                curPage = 1
                loadOrderList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        orderAdapter = OrderAdapter(this)
        rvOrderList = findViewById(R.id.rv_order_list)
        rvOrderList.layoutManager = LinearLayoutManager(this)
        rvOrderList.adapter = orderAdapter
        rvOrderList.setLoadMoreEnabled(true)
        rvOrderList.setOnLoadMoreListener(OrderListLoadMoreListener(this))
        rvOrderList.setOnItemClickListener(OrderItemClickListener(this))
        // The override finds the row's order by position, skips a position with no data, and
        // passes the clicked view's id on to onOrderAction.
        rvOrderList.setOnItemChildClickListener(object : x.a.a.i.a() {
            override fun b(view: View, position: Int) {
                val order = orderAdapter.getItemData(position) ?: return
                onOrderAction(view.id, order)
            }
        })
    }

    override fun initData() {
        loadOrderList()
    }

    /** Loads page curPage of the orders with the selected status. */
    fun loadOrderList() {
        val params = mutableMapOf<String, Any>("cusId" to UserSession.getCustomerId(), "curPage" to curPage, "pageSize" to 10)
        // Example: the 全部 tab leaves status at -1 and sends no status key, while the 待发货 tab adds
        // status 2 to the map.
        if (status != -1) params["status"] = status
        viewModel.listGoodsOrder(params)
    }

    private fun onOrderAction(id: Int, order: GoodsOrder) {
        // Dispatches on the clicked button's id, and ids not listed do nothing. Every action
        // except pay and evaluate goes straight to the ViewModel.
        when (id) {
            R.id.btn_pay -> ReservePayPopWindow(this).run {
                setConfirmListener(object : ReservePayPopWindow.OnPayTypeConfirmListener {
                    override fun onPayTypeSelected(payType: Int) {
                        // Pay type 1 means WeChat; every other value means Alipay.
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
            R.id.btn_cancel -> viewModel.cancelOrderNo(mapOf("id" to order.id, "orderNo" to order.orderNo))
            R.id.btn_receipt -> viewModel.receiveOrder(mapOf("id" to order.id))
            R.id.btn_del -> viewModel.delete(mapOf("id" to order.id))
            R.id.btn_evaluate -> openEvaluate(order)
        }
    }

    override fun observeViewModel() {
        viewModel.goodsOrderListResult.observe(this) {
            val orders = it.content
            // A first page shows either layoutEmpty or the list, never both. Later pages append
            // their rows, and an empty later page takes a different call on rvOrderList.
            if (curPage == 1) {
                orderAdapter.setNewData(orders)
                layoutEmpty.visibility = if (orders.isNullOrEmpty()) View.VISIBLE else View.GONE
                rvOrderList.visibility = if (orders.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else if (orders.isNullOrEmpty()) {
                rvOrderList.i()
            } else {
                orderAdapter.addData(orders)
                rvOrderList.h()
            }
        }
        // After each of these actions the list reloads from page 1, so the changed order moves
        // into or out of the current tab.
        viewModel.cancelOrderResult.observe(this) { reload("取消成功") }
        viewModel.receiveOrderResult.observe(this) { reload("已确认收货") }
        viewModel.deleteResult.observe(this) { reload("删除成功") }
        viewModel.wxPayResult.observe(this) {
            WeChatPay.pay(this, it.appId, it.partnerId, it.prepayId, it.packageX, it.nonceStr, it.timeStamp, it.sign)
        }
        viewModel.payResult.observe(this) {
            Thread(PayRunnable(this, it)).start()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the details or evaluate screen: the order may have changed there.
        curPage = 1
        loadOrderList()
    }

    private fun reload(message: String) {
        ToastUtils.show(message)
        curPage = 1
        loadOrderList()
    }

    companion object {
        /**
         * The two lists are parallel: index n of TAB_TITLES is filtered by index n of TAB_STATUS,
         * so both must keep the same order and length.
         */
        private val TAB_TITLES = listOf("全部", "待付款", "待发货", "待收货", "已完成")
        private val TAB_STATUS = listOf(-1, 0, 2, 3, 5)

        /** Opens the evaluation of the order's first goods. */
        fun openEvaluate(order: GoodsOrder) {
            // An order with no goods lines opens nothing; otherwise only the first line is
            // evaluated.
            val line = order.goodsOrderDetailList.firstOrNull() ?: return
            ActivityStack.startActivity(
                GoodsOrderEvaluateActivity::class.java,
                mapOf(
                    "goodsId" to line.goodsId,
                    "orderId" to order.id,
                    "goodsCover" to line.goodsImgs,
                    "goodsTitle" to line.title,
                    "goodsDesc" to line.name
                )
            )
        }
    }
}
