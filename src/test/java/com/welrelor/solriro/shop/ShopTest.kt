package com.welrelor.solriro.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityStack
import app.shop.goods.ShopFragment
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.AddressBean
import com.welrelor.solriro.model.bean.GoodsBean
import com.welrelor.solriro.model.bean.GoodsOrder
import com.welrelor.solriro.ui.common.ui.ChooseAddressActivity
import com.welrelor.solriro.ui.login.LoginViewModel
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.shop.AddressListActivity
import com.welrelor.solriro.ui.shop.BuySuccessActivity
import com.welrelor.solriro.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.welrelor.solriro.ui.shop.ByGoodsDialogFragment
import com.welrelor.solriro.ui.shop.GoodsDetailsActivity
import com.welrelor.solriro.ui.shop.GoodsODetailsActivity
import com.welrelor.solriro.ui.shop.GoodsOrderEvaluateActivity
import com.welrelor.solriro.ui.shop.GoodsOrderListActivity
import i.a.a.e.session.UserSession
import me.jingbin.library.ByRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shop jobs: goods list and detail, choosing options and buying, addresses, goods orders. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        UserSession.cachedUserInfo = null
    }

    private fun logIn() {
        LoginViewModel().login("13800000001", "123456")
        Screens.settle(20000) { UserSession.cachedUserInfo != null }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> items(list: RecyclerView) = (list.adapter as x.a.a.f.a<T, *>).items

    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Int>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The content of the popup window shown last (EditAddressPopWindow). */
    private fun shownPopup(): View? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView

    private fun shopTab(): Pair<MainActivity, ShopFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_shop
        Screens.settle(20000) { main.supportFragmentManager.fragments.any { it is ShopFragment } }
        return main to main.supportFragmentManager.fragments.filterIsInstance<ShopFragment>().single()
    }

    @Test
    fun shopTabListsGoodsAndOpensTheirDetail() {
        val (main, shop) = shopTab()
        Screens.settle(20000) { items<GoodsBean>(shop.binding.rvGoods).isNotEmpty() }
        val goods = items<GoodsBean>(shop.binding.rvGoods)
        val bag = goods.indexOfFirst { it.name == "文创帆布包" }
        assertTrue(bag >= 0)
        // searching narrows the list
        shop.binding.etSearch.setText("书签")
        shop.binding.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        Screens.settle(20000) { items<GoodsBean>(shop.binding.rvGoods).map { it.name } == listOf("博物馆纪念书签") }
        assertEquals(listOf("博物馆纪念书签"), items<GoodsBean>(shop.binding.rvGoods).map { it.name })

        shop.binding.rvGoods.getOnItemClickListener().a(shop.binding.rvGoods, 0)
        val details = Screens.open(Screens.startedBy(main)!!, GoodsDetailsActivity::class.java)
        Screens.settle(20000) { details.binding.tvName.text.isNotEmpty() && details.binding.tabLayout.getTabAt(1)?.text != "评价（0）" }
        assertEquals("博物馆纪念书签", details.binding.tvName.text.toString())
        assertEquals("9.9", details.binding.tvPrice.text.toString())
    }

    @Test
    fun choosingOptionsAndAnAddressCreatesAnOrderToPay() {
        logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val details = open(GoodsDetailsActivity::class.java, "goodsId" to 1)
        Screens.settle(20000) { details.binding.tvName.text.isNotEmpty() }
        // collect and uncollect
        details.binding.btnCollect.performClick()
        Screens.settle(20000) { details.viewModel.addCollectResult.value != null }
        details.binding.btnCollect.performClick()
        Screens.settle(20000) { details.viewModel.cancelCollectResult.value != null }
        assertNotNull(details.viewModel.cancelCollectResult.value)

        details.binding.btnGo.performClick()
        Screens.settle(20000) { details.supportFragmentManager.fragments.any { it is ByGoodsDialogFragment } }
        val dialog = details.supportFragmentManager.fragments.filterIsInstance<ByGoodsDialogFragment>().single()
        val view = dialog.requireView()
        val options = view.findViewById<ByRecyclerView>(R.id.rv_option_list)
        Screens.settle(20000) { options.adapter!!.itemCount == 2 && options.childCount == 2 }
        // the default address is filled in
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_address).visibility)
        assertTrue(view.findViewById<TextView>(R.id.tv_address).text.contains("示例市"))
        // 红色 + 小号: the stock with 10 left
        for (i in 0 until options.childCount) {
            val group = options.getChildAt(i).findViewById<ByRecyclerView>(R.id.rv_specifications)
            group.getOnItemClickListener().a(group, 0)
        }
        // the chosen spec's stock and price come from the server
        Screens.settle(20000) { details.viewModel.goodsStockResult.value != null }
        assertEquals(1, details.viewModel.goodsStockResult.value!!.goodsStock.id)
        view.findViewById<View>(R.id.tv_increase).performClick()
        Screens.settle(20000) { view.findViewById<TextView>(R.id.tv_price).text.toString() == "78.0" }
        assertEquals("78.0", view.findViewById<TextView>(R.id.tv_price).text.toString())

        view.findViewById<View>(R.id.btn_go).performClick()
        Screens.settle(20000) { details.viewModel.goodsOrderWrapResult.value != null }
        val order = details.viewModel.goodsOrderWrapResult.value!!.order!!
        assertEquals(0, order.status)
        assertEquals(2, order.goodsOrderDetailList.single().quantity)

        // the billing service reports the payment, and WeChat tells the app: the success page
        Backend.server.markPaid(order.orderNo)
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp().apply { errCode = 0 })
        Screens.settle(20000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == BuySuccessActivity::class.java.name }
        val success = Screens.open(Screens.startedBy(main)!!, BuySuccessActivity::class.java)
        assertEquals(order.id, success.intent.getIntExtra("orderId", -1))
        assertTrue(details.isFinishing)
        // the order now waits for shipping
        val list = open(GoodsOrderListActivity::class.java)
        Screens.settle(20000) { items<GoodsOrder>(list.rvOrderList).any { it.id == order.id } }
        assertEquals(2, items<GoodsOrder>(list.rvOrderList).first { it.id == order.id }.status)
    }

    @Test
    fun addressesCanBeAddedSetDefaultAndEdited() {
        logIn()
        val list = open(AddressListActivity::class.java)
        Screens.settle(20000) { items<AddressBean>(list.findViewById(R.id.rv_address)).size >= 2 }
        val rv = list.findViewById<ByRecyclerView>(R.id.rv_address)
        val before = items<AddressBean>(rv).size

        // add: "添加" in the title bar, then a place picked in ChooseAddressActivity
        list.findViewById<com.hjq.bar.TitleBar>(R.id.title_bar).onTitleBarListener!!.onRightClick(rv)
        Screens.settle(20000) { shownPopup() != null }
        val pop = shownPopup()!!
        assertEquals("添加收货地址", pop.findViewById<TextView>(R.id.tv_title).text.toString())
        pop.findViewById<View>(R.id.layout_location).performClick()
        val pick = shadowOf(list).nextStartedActivityForResult
        assertEquals(ChooseAddressActivity::class.java.name, pick.intent.component?.className)
        val poi = PoiItem("p1", LatLonPoint(30.0, 120.0), "湖滨路 9 号", "").apply {
            provinceName = "浙江省"; cityName = "示例市"; adName = "南区"
        }
        shadowOf(list).receiveResult(pick.intent, 102, Intent().putExtra("chooseAddress", poi))
        Screens.settle(20000) { pop.findViewById<EditText>(R.id.et_address).text.isNotEmpty() }
        pop.findViewById<EditText>(R.id.et_name).setText("李四")
        pop.findViewById<EditText>(R.id.et_phone).setText("13900000000")
        pop.findViewById<View>(R.id.btn_save).performClick()
        Screens.settle(20000) { items<AddressBean>(rv).size == before + 1 }
        val added = items<AddressBean>(rv).first { it.name == "李四" }
        assertEquals("湖滨路 9 号", added.address)

        // set it as the default
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
        val index = items<AddressBean>(rv).indexOf(added)
        rv.getOnItemChildClickListener().b(rv.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(R.id.iv_default), index)
        Screens.settle(20000) { items<AddressBean>(rv).firstOrNull { it.id == added.id }?.isDefault == 1 }
        assertEquals(1, items<AddressBean>(rv).count { it.isDefault == 1 })
        assertEquals(added.id, items<AddressBean>(rv).single { it.isDefault == 1 }.id)

        // edit its phone
        val row = items<AddressBean>(rv).indexOfFirst { it.id == added.id }
        rv.layout(0, 0, 1080, 4000)
        rv.getOnItemChildClickListener().b(rv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.iv_edit), row)
        Screens.settle(20000) { shownPopup()?.findViewById<TextView>(R.id.tv_title)?.text == "修改收货地址" }
        val edit = shownPopup()!!
        edit.findViewById<EditText>(R.id.et_phone).setText("13911111111")
        edit.findViewById<View>(R.id.btn_save).performClick()
        Screens.settle(20000) { items<AddressBean>(rv).first { it.id == added.id }.phone == "13911111111" }
        assertEquals("13911111111", items<AddressBean>(rv).first { it.id == added.id }.phone)

        // picking a row hands it back to the buying dialog
        rv.getOnItemClickListener().a(rv, row)
        assertTrue(list.isFinishing)
    }

    @Test
    fun goodsOrdersListDetailCancelAndEvaluate() {
        logIn()
        val (main, shop) = shopTab()
        shop.binding.ivOrder.performClick()
        val list = Screens.open(Screens.startedBy(main)!!, GoodsOrderListActivity::class.java)
        Screens.settle(20000) { items<GoodsOrder>(list.rvOrderList).isNotEmpty() }
        val received = items<GoodsOrder>(list.rvOrderList).indexOfFirst { it.status == 4 && it.isEvaluate == 0 }
        assertTrue(received >= 0)

        list.rvOrderList.getOnItemClickListener().a(list.rvOrderList, received)
        val details = Screens.open(Screens.startedBy(list)!!, GoodsODetailsActivity::class.java)
        Screens.settle(20000) { details.findViewById<TextView>(R.id.tv_status).text.isNotEmpty() }
        assertEquals("已收货", details.findViewById<TextView>(R.id.tv_status).text.toString())
        assertTrue(details.findViewById<TextView>(R.id.tv_shipping_no).text.contains("SF0001"))

        // evaluate it
        details.findViewById<View>(R.id.btn_evaluate).performClick()
        val evaluate = Screens.open(Screens.startedBy(details)!!, GoodsOrderEvaluateActivity::class.java)
        evaluate.binding.input.setText("包装很好")
        evaluate.binding.button.performClick()
        Screens.settle(20000) { evaluate.isFinishing }
        assertTrue(evaluate.isFinishing)
        details.viewModel.goodsOrderDetails(mapOf("id" to details.intent.getIntExtra("orderId", -1)))
        Screens.settle(20000) { details.viewModel.goodsOrderResult.value?.isEvaluate == 1 }
        assertEquals(5, details.viewModel.goodsOrderResult.value!!.status)

        // an unpaid order can be cancelled from its detail
        val order = newUnpaidOrder()
        val unpaid = open(GoodsODetailsActivity::class.java, "orderId" to order.id)
        Screens.settle(20000) { unpaid.findViewById<View>(R.id.btn_cancel).visibility == View.VISIBLE }
        unpaid.findViewById<View>(R.id.btn_cancel).performClick()
        Screens.settle(20000) { unpaid.findViewById<TextView>(R.id.tv_status).text.toString() == "已取消" }
        assertEquals("已取消", unpaid.findViewById<TextView>(R.id.tv_status).text.toString())
    }

    /** Buys one bookmark the way the detail screen does. */
    private fun newUnpaidOrder(): GoodsOrder {
        val details = open(GoodsDetailsActivity::class.java, "goodsId" to 3)
        details.viewModel.createGoodsOrder(
            """{"type":1,"cusId":1,"shippingTel":"13800000001","shippingName":"王小明","shippingAddress":"浙江省示例市西区文旅路 1 号","goodsId":3,"quantity":1}"""
        )
        Screens.settle(20000) { details.viewModel.goodsOrderWrapResult.value != null }
        return details.viewModel.goodsOrderWrapResult.value!!.order!!.also { assertNotNull(it.orderNo) }
    }
}
