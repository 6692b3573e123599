/*
 * Shows the customer's orders in a paged list that can be filtered by tab. Tab changes,
 * order-change events and ActionResultObserver all set curPage back to 1 and then call loadOrders.
 * loadOrders builds the request map from curPage and the two filter fields and passes it to
 * OrderViewModel. observeViewModel then uses curPage to decide whether the returned page replaces
 * the rows or is appended to them. It also reloads after cancel and delete results and hands
 * payment data to WeChat Pay or to a PayRunnable on a new thread.
 */
package com.welrelor.solriro.ui.order

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.OrderInfo
import com.welrelor.solriro.model.bean.OrderListInfo
import com.welrelor.solriro.model.bean.UserInfo
import com.welrelor.solriro.model.bean.WXPayResultInfo
import app.util.SpUtils
import app.util.unregisterEvents
import app.media.TitleBarListener
import app.navigation.ActivityStack
import app.login.GsonHolder
import app.login.PayRunnable
import app.login.WeChatPay
import app.data.EventBus
import app.data.EventDispatchers
import app.data.OrderChangedEvent
import app.client.core.databinding.ActivityOrderListBinding
import i.a.a.e.session.UserSession
import ui.order.adapter.OrderInfoAdapter
import ui.order.listener.OrderItemClickListener
import ui.order.listener.OrderListLoadMoreListener
import ui.order.listener.OrderListRefreshListener
import me.jingbin.library.ByRecyclerView

class OrderListActivity : BaseVmActivity<OrderViewModel>() {
    private lateinit var binding: ActivityOrderListBinding
    /**
     * Created in initView after the tab listener is attached; onTabSelected reads it, so a tab
     * change must not arrive before setup finishes.
     */
    lateinit var orderAdapter: OrderInfoAdapter
    /**
     * 1-based page number sent to the server; every reload from the top resets it to 1, and
     * observeViewModel compares it with 1 to choose between replacing and appending rows.
     */
    var curPage: Int = 1
    /**
     * The order of these titles fixes the tab positions that onTabSelected maps to filters.
     */
    val tabTitles: List<String> = listOf("全部", "待付款", "待使用", "已完成", "已评价")
    /**
     * -1 means no status filter, so loadOrders leaves out the status key.
     */
    var orderStatus: Int = -1
    /**
     * -1 means no evaluation filter, so loadOrders leaves out the isEvaluate key.
     */
    var evaluateFilter: Int = -1

    override fun initView() {
        binding = ActivityOrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })

        for (title in tabTitles) {
            binding.tabs.addTab(binding.tabs.newTab().setText(title))
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Rows are cleared at once so the previous filter's orders do not stay visible
                // while the new request runs.
                orderAdapter.data.clear()
                orderAdapter.notifyDataSetChanged()
                // Maps tab position to filters: 0 sets none, 1 sets status 0, 2 sets status 1, 3
                // sets status 5 with isEvaluate 0, and 4 sets status 5 with isEvaluate 1.
                when (tab.getPosition()) {
                    0 -> {
                        orderStatus = -1
                        evaluateFilter = -1
                    }
                    1 -> {
                        orderStatus = 0
                        evaluateFilter = -1
                    }
                    2 -> {
                        orderStatus = 1
                        evaluateFilter = -1
                    }
                    3 -> {
                        orderStatus = 5
                        evaluateFilter = 0
                    }
                    4 -> {
                        orderStatus = 5
                        evaluateFilter = 1
                    }
                }
                // A new filter always starts from page 1, so its first response replaces the list.
                curPage = 1
                loadOrders()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        orderAdapter = OrderInfoAdapter()
        binding.rvOrderList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        binding.rvOrderList.setAdapter(orderAdapter)

        //下拉刷新
        binding.rvOrderList.setRefreshEnabled(true)
        //加载更多
        binding.rvOrderList.setLoadMoreEnabled(true)
        //上拉加载监听
        binding.rvOrderList.setOnLoadMoreListener(OrderListLoadMoreListener(this))
        binding.rvOrderList.setOnRefreshListener(OrderListRefreshListener(this))
        //item点击事件
        binding.rvOrderList.setOnItemClickListener(object : ByRecyclerView.h {
            override fun a(view: View?, position: Int) {
                // runCatching drops any failure from getItem or the cast, so a bad position does
                // nothing; the inner catch covers only the navigation call.
                runCatching {
                    val info = orderAdapter.getItem(position) as OrderInfo
                    try {
                        // Opens the details screen with the tapped order's orderNo as its only
                        // bundle entry.
                        ActivityStack.startActivityWithBundle(
                            OrderDetailsActivity::class.java, mapOf(
                                "orderNo" to info.orderNo
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
        //子item中的控件点击事件
        binding.rvOrderList.setOnItemChildClickListener(OrderItemClickListener(this))

        //发起第一次请求
        loadOrders()

        val tag = OrderListActivity::class.java.simpleName
        // Any OrderChangedEvent, whatever its content, reloads the first page; the subscription is
        // keyed by this class's simple name.
        EventBus.register(tag, EventDispatchers.dispatcher, OrderChangedEvent::class.java) { event ->
            when (event) {
                else -> {
                    curPage = 1
                    loadOrders()
                }
            }
        }


    }

    override fun getViewModelClass(): Class<OrderViewModel> {
        return OrderViewModel::class.java
    }

    override fun observeViewModel() {
        viewModel.orderListData.observe(
            this, object : Observer<OrderListInfo?> {
                override fun onChanged(orderListInfo: OrderListInfo?) {
                    val pageData = orderListInfo?.content
                    // A null or empty later page leaves the adapter untouched, so the rows already
                    // shown stay. An empty first page clears the list.
                    if (pageData.isNullOrEmpty()) {
                        if (curPage == 1) {
                            orderAdapter.data.clear()
                            orderAdapter.notifyDataSetChanged()
                        }
                        binding.rvOrderList.i()
                        return
                    }

                    // Page 1 replaces the adapter data, and any later page is added below the rows
                    // already shown.
                    if (curPage == 1) {
                        orderAdapter.setNewData(pageData)
                    } else {
                        orderAdapter.addData(pageData)
                        binding.rvOrderList.h()
                    }
                }
            }
        )

        // Both results lead only to a toast and a page-1 reload; kind 0 is used for cancel and 1
        // for delete.
        viewModel.cancelOrderResult.observe(this, ActionResultObserver<Int>(0, this))
        viewModel.deleteOrderResult.observe(this, ActionResultObserver<Int>(1, this))

        viewModel.wechatPayData.observe(this, object : Observer<WXPayResultInfo> {
            override fun onChanged(wxPayResultInfo: WXPayResultInfo) {
                // Passes every field of the observed WXPayResultInfo through unchanged to start
                // the WeChat payment.
                WeChatPay.pay(
                    this@OrderListActivity,
                    wxPayResultInfo.appId,
                    wxPayResultInfo.partnerId,
                    wxPayResultInfo.prepayId,
                    wxPayResultInfo.packageX,
                    wxPayResultInfo.nonceStr,
                    wxPayResultInfo.timeStamp,
                    wxPayResultInfo.sign,
                )
            }
        })

        viewModel.alipayData.observe(this, object : Observer<String> {
            override fun onChanged(payCode: String) {
                // Each payCode starts its own thread, so PayRunnable runs off the main thread.
                Thread(PayRunnable(this@OrderListActivity, payCode)).start()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEvents(OrderListActivity::class.java, "this.javaClass.simpleName")
    }

    /**
     * Gives other classes access to the private binding; it holds a value only after initView has
     * run.
     */
    fun getBinding(): ActivityOrderListBinding {
        return binding
    }


    //获取列表
    fun loadOrders() {
        // 取缓存的用户信息，没有则从本地存储解析
        var userInfo: UserInfo? = UserSession.cachedUserInfo
        // The stored JSON is read only when nothing is cached, and a parsed result is cached so
        // later loads skip the parse.
        if (userInfo == null) {
            try {
                // Reads the saved user JSON from the sp_user_info store under key userInfo, with
                // an empty string as the default.
                val json = SpUtils.get("sp_user_info", App.getContext(), "userInfo", "") as String
                if (json.isNotEmpty()) {
                    userInfo = GsonHolder.gson.fromJson(json, UserInfo::class.java)
                    UserSession.cachedUserInfo = userInfo
                } else {
                    userInfo = UserSession.cachedUserInfo
                }
            } catch (e: Exception) {
                // A read or parse failure wipes both the cached user and the whole sp_user_info
                // store.
                UserSession.cachedUserInfo = null
                SpUtils.clear("sp_user_info", App.getContext())
                userInfo = UserSession.cachedUserInfo
            }
        }
        // 合并所有参数
        val params = mutableMapOf<String, Any>(
            "curPage" to curPage,
            "pageSize" to 10,
            "cusId" to userInfo!!.customer.id
        )
        // 按需添加状态参数
        if (orderStatus != -1) params["status"] = orderStatus
        // Example: on tab 3 at page 2 the request map is curPage 2, pageSize 10, cusId, status 5,
        // isEvaluate 0; on tab 0 it holds only the first three keys.
        if (evaluateFilter != -1) params["isEvaluate"] = evaluateFilter
        // 一次请求
        viewModel.orderList(params)
    }


}
