/*
 * Robolectric tests of OrderListActivity and the screens it leads to. One test filters the list by
 * status, opens an order's detail, evaluates it, checks the evaluated flag, and then cancels every
 * order waiting for use. orders reads the rows straight from the list's adapter, so each step
 * waits until the adapter content matches the expected state before asserting. setUp resets
 * Screens and logs in before each test, and closeWindows runs after.
 */
package com.welrelor.solriro.shop

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityStack
import com.welrelor.solriro.Backend
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.OrderInfo
import com.welrelor.solriro.ui.order.OrderDetailsActivity
import com.welrelor.solriro.ui.order.OrderEvaluateActivity
import com.welrelor.solriro.ui.order.OrderListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Venue and ticket orders: the list by status, an order's detail, evaluating an order. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        Screens.logIn()
    }

    @Suppress("UNCHECKED_CAST")
    private fun orders(list: RecyclerView) = (list.adapter as x.a.a.f.a<OrderInfo, *>).items

    private fun orderList(): OrderListActivity {
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        // The first load comes from the backend, so the test waits, with a 20000 limit, until at
        // least one order is shown.
        Screens.settle(20000) { orders(list.getBinding().rvOrderList).isNotEmpty() }
        return list
    }

    @Test
    fun orderListFiltersByStatusOpensAnOrderAndEvaluatesIt() {
        val list = orderList()
        val rv = list.getBinding().rvOrderList
        assertTrue(orders(rv).any { it.venueName == "全民健身中心" })
        assertTrue(orders(rv).any { it.venueName == "青山湖景区" })
        // "待使用"
        list.getBinding().tabs.getTabAt(2)!!.select()
        // Both conditions are needed: an empty list would pass the all-status check, and the rows
        // from the previous tab are still shown until the filtered result replaces them.
        Screens.settle(20000) { orders(rv).isNotEmpty() && orders(rv).all { it.status == 1 } }
        assertTrue(orders(rv).all { it.status == 1 })
        val index = orders(rv).indexOfFirst { it.orderNo == "S202405030002" }

        rv.getOnItemClickListener().a(rv, index)
        val details = Screens.open(Screens.startedBy(list)!!, OrderDetailsActivity::class.java)
        Screens.settle(20000) { details.binding.tvOrderNo.text.isNotEmpty() }
        assertEquals("S202405030002", details.binding.tvOrderNo.text.toString())
        assertEquals("全民健身中心", details.binding.tvVenueName.text.toString())
        assertEquals("待使用", details.binding.tvStatus.text.toString())
        // An order waiting for use offers cancelling but not paying.
        assertEquals(View.VISIBLE, details.binding.tvCancelOrder.visibility)
        assertEquals(View.GONE, details.binding.tvPayOrder.visibility)

        // evaluating it, as the list's evaluate button does with the order it shows
        val order = orders(list.getBinding().rvOrderList).first { it.orderNo == "S202405030002" }
        // The order passed under "orderObject" is the OrderInfo taken from the list. The
        // evaluation screen's venue name, checked next, comes from that object.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderEvaluateActivity::class.java).putExtra("orderObject", order)
        val evaluate = Robolectric.buildActivity(OrderEvaluateActivity::class.java, intent).setup().get()
        assertEquals("全民健身中心", evaluate.binding.tvVenueName.text.toString())
        evaluate.binding.etEvaluateContent.setText("场地干净，教练专业")
        // The submit action sits on the title view's click.
        evaluate.binding.title.performClick()
        Screens.settle(20000) { evaluate.isFinishing }
        assertTrue(evaluate.isFinishing)

        list.getBinding().tabs.getTabAt(0)!!.select()
        // Back on the first tab, the reloaded row must carry isEvaluate 1 once the evaluation is
        // saved.
        Screens.settle(20000) { orders(list.getBinding().rvOrderList).firstOrNull { it.orderNo == "S202405030002" }?.isEvaluate == 1 }
        assertEquals(1, orders(list.getBinding().rvOrderList).first { it.orderNo == "S202405030002" }.isEvaluate)

        // cancelling every order that waits for use leaves that tab empty
        list.getBinding().tabs.getTabAt(2)!!.select()
        // The same double condition keeps the loop from starting on the unfiltered rows.
        Screens.settle(20000) { orders(rv).isNotEmpty() && orders(rv).all { it.status == 1 } }
        // Each pass cancels the top row and requires the count to drop, for example 3 to 2, then
        // to 1, then to 0. A cancel that does not shrink the list fails the assertion instead of
        // looping forever.
        while (orders(rv).isNotEmpty()) {
            val shown = orders(rv).size
            Screens.row(rv, 0).findViewById<View>(com.welrelor.solriro.R.id.cancelOrder).performClick()
            Screens.settle(20000) { orders(rv).size < shown }
            assertTrue(orders(rv).size < shown)
        }
    }
}
