/*
 * Walks booking flows as a logged-in user in the zh-rCN locale. The first flow goes from a venue's
 * room list through a field's hour slots and the contacts dialog to a sports order. The second
 * goes from a scenic spot's ticket through slot and companion choice to a ticket order, paid by
 * WeChat or Alipay. The helpers spot, ticketConfirm and orderTickets are called in that order,
 * each returning what the next needs, and tick reads back the drawable of a companion's tick box.
 */
package com.welrelor.solriro.venue

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityStack
import com.alipay.sdk.app.PayTask
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.VenueHourBean
import com.welrelor.solriro.ui.order.OrderDetailsActivity
import com.welrelor.solriro.ui.common.ui.contacts.ContactsDialogFragment
import com.welrelor.solriro.ui.tourist.SpotChildrenDetailsActivity
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.welrelor.solriro.ui.tourist.TicketConfirmActivity
import com.welrelor.solriro.ui.venue.BookSuccessActivity
import com.welrelor.solriro.ui.venue.SportsReserveActivity
import com.welrelor.solriro.ui.venue.VenueDetailsActivity
import com.welrelor.solriro.ui.venue.VenueRoom2Activity
import com.welrelor.solriro.ui.venue.fragment.SlotDialogFragment
import me.jingbin.library.ByRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Booking jobs: a sports field's hour slots to an order, and a scenic spot's tickets. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class BookingTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        // Every test here needs a user, so setUp logs in after the reset.
        Screens.logIn()
    }

    @Test
    fun pickingAFieldsHourSlotsBooksAnOrder() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VenueDetailsActivity::class.java).putExtra("venueId", 5)
        val detail = Robolectric.buildActivity(VenueDetailsActivity::class.java, intent).setup().get()
        // Both the rooms and the venue content must be present before the first room is tapped.
        Screens.settle { detail.binding.rvRooms.adapter!!.itemCount > 0 && detail.venueOneContent != null }
        detail.binding.rvRooms.getOnItemClickListener().a(detail.binding.rvRooms, 0)
        val room = Screens.open(Screens.startedBy(detail)!!, VenueRoom2Activity::class.java)
        val fields = room.findViewById<ByRecyclerView>(R.id.rv_choice_room)
        // The field list and currentRoom must be loaded before a field is tapped and the test
        // looks for a SlotDialogFragment.
        Screens.settle { fields.adapter!!.itemCount > 0 && room.currentRoom != null }

        // a field opens its hour slots
        fields.getOnItemClickListener().a(fields, 0)
        Screens.settle { room.supportFragmentManager.fragments.any { it is SlotDialogFragment } }
        val slots = room.supportFragmentManager.fragments.filterIsInstance<SlotDialogFragment>().single()
        Screens.settle { slots.mAdapter.itemCount > 0 }
        // A slot whose isOccupy is 0 is the one the test treats as free, and the first such slot
        // is picked.
        val free = slots.mAdapter.items.indexOfFirst { (it as VenueHourBean).isOccupy == 0 }
        slots.rvSlot.getOnItemClickListener().a(slots.rvSlot, free)
        // The checkbox is ticked before txtReserve is pressed; the reserve screen is built from
        // the intent the room activity then started.
        slots.requireView().findViewById<CheckBox>(R.id.checkBox).isChecked = true
        slots.requireView().findViewById<TextView>(R.id.txtReserve).performClick()

        val reserve = Screens.open(Screens.startedBy(room)!!, SportsReserveActivity::class.java)
        // the person row opens the contacts dialog: tick one and confirm
        reserve.binding.rvAddCustomer.getOnItemClickListener().a(reserve.binding.rvAddCustomer, 0)
        Screens.settle { reserve.supportFragmentManager.fragments.any { it is ContactsDialogFragment } }
        val dialog = reserve.supportFragmentManager.fragments.filterIsInstance<ContactsDialogFragment>().single()
        tick(dialog, 0)
        dialog.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        // One ticked contact must leave exactly one row among the shown contacts.
        assertEquals(1, reserve.displayContactsAdapter.itemCount)
        reserve.binding.btnSubmit.performClick()
        Screens.settle { reserve.viewModel.orderInfo.value != null }
        val order = reserve.viewModel.orderInfo.value!!.order
        // Sports orders are expected to be numbered with a leading S, ticket orders with T, and
        // the money amount must be positive.
        assertTrue(order.orderNo.startsWith("S"))
        assertTrue(order.money > 0)
    }

    /** The scenic spot with tickets, once its tickets have loaded. */
    private fun spot(): SpotDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SpotDetailsActivity::class.java).putExtra("venueId", 8)
        val spot = Robolectric.buildActivity(SpotDetailsActivity::class.java, intent).setup().get()
        // venueId 8 is expected to be 青山湖景区; the helper returns only once its tickets and venue
        // are loaded.
        Screens.settle { spot.binding.rvTicket.adapter!!.itemCount > 0 && spot.venue != null }
        return spot
    }

    /** Taps [spot]'s first ticket; gives the purchase screen once its ticket and slots show. */
    private fun ticketConfirm(spot: SpotDetailsActivity): TicketConfirmActivity {
        spot.binding.rvTicket.getOnItemClickListener().a(spot.binding.rvTicket, 0)
        val confirm = Screens.open(Screens.startedBy(spot)!!, TicketConfirmActivity::class.java)
        // Waits for the ticket name and for at least one time slot, since orderTickets picks slot
        // 0 next.
        Screens.settle { confirm.binding.tvTicketName.text.isNotEmpty() && confirm.timeLimitAdapter.itemCount > 0 }
        return confirm
    }

    /**
     * Picks the first slot, ticks the companions in [rows] in the contacts dialog and submits; waits for
     * the order. Gives the image each ticked row then showed.
     */
    private fun orderTickets(confirm: TicketConfirmActivity, vararg rows: Int): List<Int> {
        // Slot 0 is picked first, which the first test later checks through a positive
        // selectedTimeId.
        confirm.binding.rvTime.getOnItemClickListener().a(confirm.binding.rvTime, 0)
        confirm.binding.tvAddContacts.performClick()
        Screens.settle { confirm.supportFragmentManager.fragments.any { it is ContactsDialogFragment } }
        val dialog = confirm.supportFragmentManager.fragments.filterIsInstance<ContactsDialogFragment>().single()
        // Each listed row is ticked in turn and its drawable collected, so rows 0 and 1 give two
        // resource ids.
        val ticked = rows.map { tick(dialog, it) }
        dialog.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        confirm.binding.tvSubmit.performClick()
        // The order is submitted only after the contacts dialog is confirmed; the helper returns
        // once touristOrder holds a value.
        Screens.settle { confirm.viewModel.touristOrder.value != null }
        return ticked
    }

    @Test
    fun aScenicSpotShowsItsSightsAndItsTicketOpensThePurchase() {
        val spot = spot()
        assertEquals("青山湖景区", spot.binding.tvName.text.toString())
        // its own sights open their page
        Screens.settle { spot.binding.rvChildren.adapter!!.itemCount > 0 }
        spot.binding.rvChildren.getOnItemClickListener().a(spot.binding.rvChildren, 0)
        val sight = Screens.open(Screens.startedBy(spot)!!, SpotChildrenDetailsActivity::class.java)
        Screens.settle { sight.binding.tvName.text.isNotEmpty() }
        // The first sight may be either 湖心岛 or 观景塔, so both names are accepted.
        assertTrue(sight.binding.tvName.text.toString() in listOf("湖心岛", "观景塔"))
        val confirm = ticketConfirm(spot)
        assertEquals("成人票", confirm.binding.tvTicketName.text.toString())
        assertEquals("青山湖景区", confirm.binding.tvVenueName.text.toString())

        // a slot with tickets left is picked, a traveller added, and the order is created
        val ticked = orderTickets(confirm, 0, 1)
        assertTrue(confirm.selectedTimeId > 0)
        // a tapped companion is drawn ticked; two ticked companions are booked
        assertEquals(listOf(R.drawable.com_checkbox_selected, R.drawable.com_checkbox_selected), ticked)
        assertTrue(confirm.viewModel.touristOrder.value!!.order.orderNo.startsWith("T"))
        assertEquals(2, confirm.viewModel.touristOrder.value!!.order.ucNo)

        // paid with WeChat in the pay window, the order shows that payment
        val pay = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        pay.findViewById<View>(R.id.rg_reserve_pay_wechat).performClick()
        pay.findViewById<View>(R.id.tv_pay).performClick()
        Screens.settle { confirm.viewModel.wechatPayResult.value != null }
        val orderNo = confirm.viewModel.touristOrder.value!!.order.orderNo
        // The order is marked paid on Backend.server directly, then a new OrderDetailsActivity is
        // opened by orderNo to read the pay type label.
        Backend.server.markPaid(orderNo)
        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity::class.java).putExtra("orderNo", orderNo)).setup().get()
        Screens.settle { details.binding.tvPayType.text.isNotEmpty() }
        assertEquals("付款方式:微信支付", details.binding.tvPayType.text.toString())
    }

    @Test
    fun aTicketPaidWithAlipayOpensTheBookingSuccessPage() {
        val confirm = ticketConfirm(spot())
        orderTickets(confirm, 0)
        val pay = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        pay.findViewById<View>(R.id.rg_reserve_pay_ali).performClick()
        // PayTask.answerPaid is called before tv_pay is pressed, so the paid answer is already set
        // when the Alipay payment runs.
        PayTask.answerPaid()
        pay.findViewById<View>(R.id.tv_pay).performClick()
        // A paid Alipay order finishes the purchase screen and starts BookSuccessActivity with the
        // same orderNo.
        Screens.settle { confirm.isFinishing }
        val success = Screens.startedBy(confirm)!!
        assertEquals(BookSuccessActivity::class.java.name, success.component?.className)
        assertEquals(confirm.viewModel.touristOrder.value!!.order.orderNo, success.getStringExtra("orderNo"))
    }

    /** Taps the tick box of the dialog's companion row [position]; gives the image the row then shows. */
    private fun tick(dialog: ContactsDialogFragment, position: Int): Int {
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_contacts)
        // The box is looked up again on each call because the row may be rebound after the click;
        // a row that is not laid out gives null, which the first wait rules out.
        val box = { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ImageView>(R.id.iv_checkbox) }
        Screens.settle { box() != null }
        box()!!.performClick()
        Screens.settle(300)
        // createdFromResId gives the resource the box shows after the click, for comparison with
        // com_checkbox_selected.
        return shadowOf(box()!!.drawable).createdFromResId
    }
}
