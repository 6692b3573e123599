/*
 * Robolectric tests of the shop flows: browsing and searching goods, opening a goods detail,
 * collecting, choosing options in ByGoodsDialogFragment, creating an order, and paying through
 * WeChat and Alipay. Further tests cover the address list and the goods order list's row actions.
 * Each test starts with no cached user, and logIn is called only where a step needs one. Rows are
 * read directly from adapters through items. Because every backend reply is asynchronous, each
 * action is followed by a Screens.settle on the LiveData result or view it should change. Helpers
 * such as buy, tapRow, bookmarkStock and newUnpaidOrder package the steps that several tests
 * repeat.
 */
package com.welrelor.solriro.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityStack
import app.shop.goods.ShopFragment
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.alipay.sdk.app.PayTask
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
import org.robolectric.shadows.ShadowToast

/** Shop jobs: goods list and detail, choosing options and buying, addresses, goods orders. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        // Unlike the other test classes, this one clears the session here, so the goods list test
        // browses logged out and logs in just before buying.
        UserSession.cachedUserInfo = null
    }

    private fun logIn() {
        LoginViewModel().login("13800000001", "123456")
        // Login is complete once the session holds a user.
        Screens.settle(20000) { UserSession.cachedUserInfo != null }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> items(list: RecyclerView) = (list.adapter as x.a.a.f.a<T, *>).items

    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Int>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        // Extras are put in order, so a key given twice keeps its last value, as Intent.putExtra
        // overwrites.
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The content of the popup window shown last (EditAddressPopWindow). */
    private fun shownPopup(): View? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView

    private fun shopTab(): Pair<MainActivity, ShopFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_shop
        Screens.settle(20000) { main.supportFragmentManager.fragments.any { it is ShopFragment } }
        // single() throws if the manager ever holds more than one ShopFragment.
        return main to main.supportFragmentManager.fragments.filterIsInstance<ShopFragment>().single()
    }

    @Test
    fun shopTabListsGoodsAndOpensTheirDetail() {
        val (main, shop) = shopTab()
        Screens.settle(20000) { items<GoodsBean>(shop.binding.rvGoods).isNotEmpty() }
        val goods = items<GoodsBean>(shop.binding.rvGoods)
        val bag = goods.indexOfFirst { it.name == "文创帆布包" }
        // This only proves the seeded goods loaded before the search narrows them.
        assertTrue(bag >= 0)
        // searching narrows the list
        shop.binding.etSearch.setText("书签")
        // Sending IME_ACTION_SEARCH to the field stands for pressing the keyboard's search key.
        shop.binding.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        Screens.settle(20000) { items<GoodsBean>(shop.binding.rvGoods).map { it.name } == listOf("博物馆纪念书签") }
        assertEquals(listOf("博物馆纪念书签"), items<GoodsBean>(shop.binding.rvGoods).map { it.name })

        shop.binding.rvGoods.getOnItemClickListener().a(shop.binding.rvGoods, 0)
        val details = Screens.open(Screens.startedBy(main)!!, GoodsDetailsActivity::class.java)
        // Besides the name, the wait requires the second tab's label to differ from its zero-count
        // text before the screen is read.
        Screens.settle(20000) { details.binding.tvName.text.isNotEmpty() && details.binding.tabLayout.getTabAt(1)?.text != "评价（0）" }
        assertEquals("博物馆纪念书签", details.binding.tvName.text.toString())
        assertEquals("9.9", details.binding.tvPrice.text.toString())
        // goods without option groups are bought with the default address alone
        logIn()
        details.binding.btnGo.performClick()
        Screens.settle(20000) { details.supportFragmentManager.fragments.any { it is ByGoodsDialogFragment } }
        val view = details.supportFragmentManager.fragments.filterIsInstance<ByGoodsDialogFragment>().single().requireView()
        // The address row becomes visible once the default address is filled in, and only then is
        // the dialog's buy button pressed.
        Screens.settle(20000) { view.findViewById<View>(R.id.layout_address).visibility == View.VISIBLE }
        view.findViewById<View>(R.id.btn_go).performClick()
        Screens.settle(20000) { details.viewModel.goodsOrderWrapResult.value != null }
        // Goods id 3 is the one this file also opens for the bookmark in bookmarkStock and
        // newUnpaidOrder, so the order holds exactly that one item.
        assertEquals(3, details.viewModel.goodsOrderWrapResult.value!!.order!!.goodsOrderDetailList.single().goodsId)
    }

    @Test
    fun choosingOptionsAndAnAddressCreatesAnOrderToPay() {
        logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val details = open(GoodsDetailsActivity::class.java, "goodsId" to 1)
        Screens.settle(20000) { details.binding.tvName.text.isNotEmpty() }
        // collect and uncollect
        details.binding.btnCollect.performClick()
        // Each collect call is awaited on its own result. A non-null cancel result shows that both
        // calls have been answered.
        Screens.settle(20000) { details.viewModel.addCollectResult.value != null }
        details.binding.btnCollect.performClick()
        Screens.settle(20000) { details.viewModel.cancelCollectResult.value != null }
        assertNotNull(details.viewModel.cancelCollectResult.value)

        details.binding.btnGo.performClick()
        Screens.settle(20000) { details.supportFragmentManager.fragments.any { it is ByGoodsDialogFragment } }
        val dialog = details.supportFragmentManager.fragments.filterIsInstance<ByGoodsDialogFragment>().single()
        val view = dialog.requireView()
        val options = view.findViewById<ByRecyclerView>(R.id.rv_option_list)
        // The loop below walks laid-out children, not adapter items, so both counts must reach the
        // two option groups.
        Screens.settle(20000) { options.adapter!!.itemCount == 2 && options.childCount == 2 }
        // the default address is filled in
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_address).visibility)
        assertTrue(view.findViewById<TextView>(R.id.tv_address).text.contains("示例市"))
        // 红色 + 小号: the stock with 10 left
        for (i in 0 until options.childCount) {
            val group = options.getChildAt(i).findViewById<ByRecyclerView>(R.id.rv_specifications)
            // The first spec of each group is chosen.
            group.getOnItemClickListener().a(group, 0)
        }
        // the chosen spec's stock and price come from the server
        Screens.settle(20000) { details.viewModel.goodsStockResult.value != null }
        assertEquals(1, details.viewModel.goodsStockResult.value!!.goodsStock.id)
        // One tap raises the quantity to 2, which the created order's quantity later confirms.
        view.findViewById<View>(R.id.tv_increase).performClick()
        Screens.settle(20000) { view.findViewById<TextView>(R.id.tv_price).text.toString() == "78.0" }
        assertEquals("78.0", view.findViewById<TextView>(R.id.tv_price).text.toString())

        view.findViewById<View>(R.id.btn_go).performClick()
        Screens.settle(20000) { details.viewModel.goodsOrderWrapResult.value != null }
        val order = details.viewModel.goodsOrderWrapResult.value!!.order!!
        // A new order starts with status 0, unpaid; after payment the list shows it with status 2.
        assertEquals(0, order.status)
        assertEquals(2, order.goodsOrderDetailList.single().quantity)

        // the billing service reports the payment, and WeChat returns by starting WXPayEntryActivity: the success page
        Backend.server.markPaid(order.orderNo)
        val app = RuntimeEnvironment.getApplication()
        val resp = Bundle().apply { PayResp().apply { errCode = 0 }.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; targetClassName = WXPayEntryActivity::class.java.name; content = "weixin://sendresp"; bundle = resp
        })
        // The entry activity has to be built from its started intent to handle the reply, and
        // handling it then starts BuySuccessActivity.
        Screens.open(Screens.startedBy(main)!!, WXPayEntryActivity::class.java)
        Screens.settle(20000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == BuySuccessActivity::class.java.name }
        val success = Screens.open(Screens.startedBy(main)!!, BuySuccessActivity::class.java)
        // The success page receives the paid order's id under "orderId", and the detail screen has
        // finished.
        assertEquals(order.id, success.intent.getIntExtra("orderId", -1))
        assertTrue(details.isFinishing)
        // the order now waits for shipping
        val list = open(GoodsOrderListActivity::class.java)
        Screens.settle(20000) { items<GoodsOrder>(list.rvOrderList).any { it.id == order.id } }
        assertEquals(2, items<GoodsOrder>(list.rvOrderList).first { it.id == order.id }.status)
    }

    @Test
    fun alipayLeftUnpaidShowsItsMessageAndPaidOpensTheSuccessPage() {
        logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val details = open(GoodsDetailsActivity::class.java, "goodsId" to 1)
        Screens.settle(20000) { details.binding.tvName.text.isNotEmpty() }
        // the user cancels in Alipay: its message shows and the order stays unpaid
        val first = buy(details)
        shownPopup()!!.findViewById<View>(R.id.tv_pay).performClick()
        Screens.settle(20000) { ShadowToast.getTextOfLatestToast() != null }
        // The tap on tv_pay in the pay popup must end with this toast.
        assertEquals("用户中途取消", ShadowToast.getTextOfLatestToast())
        val unpaid = open(GoodsODetailsActivity::class.java, "orderId" to first.id)
        Screens.settle(20000) { unpaid.findViewById<TextView>(R.id.tv_status).text.isNotEmpty() }
        // The order opened by id still shows the unpaid status.
        assertEquals("待付款", unpaid.findViewById<TextView>(R.id.tv_status).text.toString())

        // paid, by the test's own call to Alipay's stand-in: the success page opens
        val second = buy(details)
        // answerPaid is set before the tap, so the following Alipay call reports a paid result.
        PayTask.answerPaid()
        shownPopup()!!.findViewById<View>(R.id.tv_pay).performClick()
        // The wait ends as soon as any activity start is queued; open then requires it to be
        // BuySuccessActivity.
        Screens.settle(20000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val success = Screens.open(Screens.startedBy(main)!!, BuySuccessActivity::class.java)
        assertEquals(second.id, success.intent.getIntExtra("orderId", -1))
    }

    /** Buys the red, small canvas bag through the detail screen's buying dialog; the pay popup then shows. */
    private fun buy(details: GoodsDetailsActivity): GoodsOrder {
        // The earlier result is kept so that a repeat buy on the same screen waits for a new
        // result object, compared by identity, rather than for any non-null value.
        val before = details.viewModel.goodsOrderWrapResult.value
        details.binding.btnGo.performClick()
        Screens.settle(20000) { details.supportFragmentManager.fragments.any { it is ByGoodsDialogFragment } }
        // last() is used because a dialog from an earlier buy can still be held by the fragment
        // manager.
        val view = details.supportFragmentManager.fragments.filterIsInstance<ByGoodsDialogFragment>().last().requireView()
        val options = view.findViewById<ByRecyclerView>(R.id.rv_option_list)
        Screens.settle(20000) { options.childCount == 2 }
        // Here the first spec row of each group is clicked as a view, not through the group's
        // listener.
        for (i in 0 until options.childCount) options.getChildAt(i).findViewById<ByRecyclerView>(R.id.rv_specifications).getChildAt(0).performClick()
        Screens.settle(20000) { details.viewModel.goodsStockResult.value != null }
        view.findViewById<View>(R.id.btn_go).performClick()
        Screens.settle(20000) { details.viewModel.goodsOrderWrapResult.value !== before }
        return details.viewModel.goodsOrderWrapResult.value!!.order!!
    }

    @Test
    fun addressesCanBeAddedSetDefaultAndEdited() {
        logIn()
        val list = open(AddressListActivity::class.java)
        // At least two seeded addresses must load; the count taken next measures the addition.
        Screens.settle(20000) { items<AddressBean>(list.findViewById(R.id.rv_address)).size >= 2 }
        val rv = list.findViewById<ByRecyclerView>(R.id.rv_address)
        val before = items<AddressBean>(rv).size

        // add: "添加" in the title bar, then a place picked in ChooseAddressActivity
        list.findViewById<com.hjq.bar.TitleBar>(R.id.title_bar).onTitleBarListener!!.onRightClick(rv)
        Screens.settle(20000) { shownPopup() != null }
        val pop = shownPopup()!!
        assertEquals("添加收货地址", pop.findViewById<TextView>(R.id.tv_title).text.toString())
        pop.findViewById<View>(R.id.layout_location).performClick()
        // Tapping the location row must start ChooseAddressActivity for a result.
        val pick = shadowOf(list).nextStartedActivityForResult
        assertEquals(ChooseAddressActivity::class.java.name, pick.intent.component?.className)
        val poi = PoiItem("p1", LatLonPoint(30.0, 120.0), "湖滨路 9 号", "").apply {
            provinceName = "浙江省"; cityName = "示例市"; adName = "南区"
        }
        // The poi is returned under "chooseAddress" as the result of that request, with 102 as the
        // result code. The popup's address field is filled from it.
        shadowOf(list).receiveResult(pick.intent, 102, Intent().putExtra("chooseAddress", poi))
        Screens.settle(20000) { pop.findViewById<EditText>(R.id.et_address).text.isNotEmpty() }
        pop.findViewById<EditText>(R.id.et_name).setText("李四")
        pop.findViewById<EditText>(R.id.et_phone).setText("13900000000")
        pop.findViewById<View>(R.id.btn_save).performClick()
        // Saving adds exactly one row.
        Screens.settle(20000) { items<AddressBean>(rv).size == before + 1 }
        val added = items<AddressBean>(rv).first { it.name == "李四" }
        assertEquals("湖滨路 9 号", added.address)

        // set it as the default
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
        val index = items<AddressBean>(rv).indexOf(added)
        // The row's iv_default view and its position are handed to the list's child-click
        // listener.
        rv.getOnItemChildClickListener().b(rv.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(R.id.iv_default), index)
        Screens.settle(20000) { items<AddressBean>(rv).firstOrNull { it.id == added.id }?.isDefault == 1 }
        // Afterwards exactly one address is the default, and it is the new one.
        assertEquals(1, items<AddressBean>(rv).count { it.isDefault == 1 })
        assertEquals(added.id, items<AddressBean>(rv).single { it.isDefault == 1 }.id)

        // edit another address's phone: the place picked for the new one is not taken
        val row = items<AddressBean>(rv).indexOfFirst { it.id != added.id }
        val other = items<AddressBean>(rv)[row].id
        val street = items<AddressBean>(rv)[row].address
        // Layout runs again because the rows changed after the default was set.
        rv.layout(0, 0, 1080, 4000)
        rv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.iv_edit).performClick()
        // The edit popup is recognised by its title.
        Screens.settle(20000) { shownPopup()?.findViewById<TextView>(R.id.tv_title)?.text == "修改收货地址" }
        val edit = shownPopup()!!
        edit.findViewById<EditText>(R.id.et_phone).setText("13911111111")
        edit.findViewById<View>(R.id.btn_save).performClick()
        Screens.settle(20000) { items<AddressBean>(rv).first { it.id == other }.phone == "13911111111" }
        assertEquals("13911111111", items<AddressBean>(rv).first { it.id == other }.phone)
        assertEquals(street, items<AddressBean>(rv).first { it.id == other }.address)

        // picking a row hands it back to the buying dialog
        rv.getOnItemClickListener().a(rv, row)
        assertTrue(list.isFinishing)
    }

    @Test
    fun goodsOrderRowsDeleteCancelReceiveAndEvaluate() {
        logIn()
        val unpaid = newUnpaidOrder()
        // The second order is paid on the server, so it appears under a different tab from the
        // unpaid one.
        val paid = newUnpaidOrder().also { Backend.server.markPaid(it.orderNo) }
        val (main, shop) = shopTab()
        shop.binding.ivOrder.performClick()
        val list = Screens.open(Screens.startedBy(main)!!, GoodsOrderListActivity::class.java)
        Screens.settle(20000) { items<GoodsOrder>(list.rvOrderList).any { it.id == paid.id } }
        // Only the logged-in user's orders, cusId 1, are listed.
        assertTrue(items<GoodsOrder>(list.rvOrderList).all { it.cusId == 1 })

        // each tab's row offers its status's actions: delete an unpaid order, cancel a paid one, confirm a receipt
        val stock = bookmarkStock()
        tapRow(list, 1, unpaid.id, R.id.btn_del)
        Screens.settle(20000) { items<GoodsOrder>(list.rvOrderList).none { it.id == unpaid.id } }
        assertTrue(items<GoodsOrder>(list.rvOrderList).none { it.id == unpaid.id })
        // the deleted order's bookmark is back in stock
        assertEquals(stock + 1, bookmarkStock())
        tapRow(list, 2, paid.id, R.id.btn_cancel)
        Screens.settle(20000) { items<GoodsOrder>(list.rvOrderList).none { it.id == paid.id } }
        assertTrue(items<GoodsOrder>(list.rvOrderList).none { it.id == paid.id })
        // Tab 3 must already hold seeded order 1. Confirming its receipt moves it out of that tab,
        // and tab 4 then shows it.
        tapRow(list, 3, 1, R.id.btn_receipt)
        Screens.settle(20000) { items<GoodsOrder>(list.rvOrderList).none { it.id == 1 } }
        // Button 0 taps the whole row, which opens the order's detail.
        tapRow(list, 4, 1, 0)
        val details = Screens.open(Screens.startedBy(list)!!, GoodsODetailsActivity::class.java)
        Screens.settle(20000) { details.findViewById<TextView>(R.id.tv_status).text.isNotEmpty() }
        assertEquals("已完成", details.findViewById<TextView>(R.id.tv_status).text.toString())
        assertTrue(details.findViewById<TextView>(R.id.tv_shipping_no).text.contains("SF0001"))

        // evaluate it
        details.findViewById<View>(R.id.btn_evaluate).performClick()
        val evaluate = Screens.open(Screens.startedBy(details)!!, GoodsOrderEvaluateActivity::class.java)
        evaluate.binding.input.setText("包装很好")
        evaluate.binding.button.performClick()
        Screens.settle(20000) { evaluate.isFinishing }
        assertTrue(evaluate.isFinishing)
        // The detail screen is loaded again through its view model so that isEvaluate reflects the
        // evaluation just saved.
        details.viewModel.goodsOrderDetails(mapOf("id" to 1))
        Screens.settle(20000) { details.viewModel.goodsOrderResult.value?.isEvaluate == 1 }
        assertEquals(1, details.viewModel.goodsOrderResult.value!!.isEvaluate)
    }

    /** Selects the list's tab, then taps the order's row (button 0) or the button in its row. */
    private fun tapRow(list: GoodsOrderListActivity, tab: Int, orderId: Int, button: Int) {
        list.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
        // The tab's reload is awaited until the order is present before the row is looked up.
        Screens.settle(20000) { items<GoodsOrder>(list.rvOrderList).any { it.id == orderId } }
        val rv = list.rvOrderList
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        // Layout creates the view holders that findViewHolderForAdapterPosition needs.
        rv.layout(0, 0, 1080, 4000)
        val row = rv.findViewHolderForAdapterPosition(items<GoodsOrder>(rv).indexOfFirst { it.id == orderId })!!.itemView
        (if (button == 0) row else row.findViewById(button)).performClick()
    }

    /** The bookmark's stock, as its detail screen loads it. */
    private fun bookmarkStock(): Int {
        // Each call builds a fresh detail screen, so the stock it returns is the server's current
        // value.
        val details = open(GoodsDetailsActivity::class.java, "goodsId" to 3)
        Screens.settle(20000) { details.viewModel.goodsDetailsResult.value != null }
        return details.viewModel.goodsDetailsResult.value!!.goods.stock
    }

    /** Buys one bookmark the way the detail screen does. */
    private fun newUnpaidOrder(): GoodsOrder {
        val details = open(GoodsDetailsActivity::class.java, "goodsId" to 3)
        // The request body mirrors what the detail screen sends when it buys one bookmark, goods
        // id 3 with quantity 1, for cusId 1.
        details.viewModel.createGoodsOrder(
            """{"type":1,"cusId":1,"shippingTel":"13800000001","shippingName":"王小明","shippingAddress":"浙江省示例市西区文旅路 1 号","goodsId":3,"quantity":1}"""
        )
        Screens.settle(20000) { details.viewModel.goodsOrderWrapResult.value != null }
        // The order number must be present because markPaid is called with it.
        return details.viewModel.goodsOrderWrapResult.value!!.order!!.also { assertNotNull(it.orderNo) }
    }
}
