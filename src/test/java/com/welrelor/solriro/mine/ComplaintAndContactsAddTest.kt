/*
 * Covers two form flows of the user's settings under Robolectric: submitting a complaint and
 * adding a contact. The complaint test stands in for the venue and address pickers by feeding
 * their results straight back into the complaint screen through Robolectric's activity shadows,
 * then looks the new complaint up through SettingsViewModel's pending list. The contact test first
 * checks phone validation, then finds the saved contact through ContactsViewModel and deletes it,
 * so the seeded contact list is the same after the test as before it.
 */
package com.welrelor.solriro.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.login.GsonHolder
import app.navigation.ActivityStack
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.ComplainBean
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.common.ui.ChooseAddressActivity
import com.welrelor.solriro.ui.common.ui.contacts.ContactsAddActivity
import com.welrelor.solriro.ui.common.ui.contacts.ContactsViewModel
import com.welrelor.solriro.ui.settings.SettingsViewModel
import com.welrelor.solriro.ui.settings.complain.AddComplainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Submitting a complaint (venue and address picked on their screens) and adding a contact. */
@RunWith(RobolectricTestRunner::class)
class ComplaintAndContactsAddTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        // Read for the side effect of its first access, ahead of the reset and the login.
        Backend.server
        Screens.reset()
        Screens.logIn()
    }

    @Test
    fun aComplaintWithVenueAndAddressIsSubmittedAndListedAsPending() {
        val screen = Robolectric.buildActivity(AddComplainActivity::class.java).setup().get()
        // the venue picker hands back the chosen venue (result code 100)
        screen.findViewById<View>(R.id.tv_select_venue).performClick()
        // Builds the venue as the picker would return it, parsed with the app's shared Gson so the
        // field names match the bean.
        val venue = GsonHolder.gson.fromJson("""{"id":5,"name":"全民健身中心"}""", VenueOneContent::class.java)
        // Answers the start request made by the click, as if the picker had returned, with the
        // venue under the extra key venueOneObject.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, 100, Intent().putExtra("venueOneObject", venue))
        // the address is tapped in ChooseAddressActivity's list (filled here as AMap's place search would)
        screen.findViewById<View>(R.id.tv_select_area).performClick()
        // The intent the click started is reused, so the picker gets the same extras and its
        // result can be handed back against that request.
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        val pick = Robolectric.buildActivity(ChooseAddressActivity::class.java, started).setup().get()
        // Fills the picker's result list directly, so no place search runs; one row is enough.
        pick.searchResultAdapter.setNewData(listOf(PoiItem("p1", LatLonPoint(30.27, 120.15), "示例市文旅路5号", "")))
        val rows = pick.findViewById<RecyclerView>(R.id.rv_poi)
        // A row has a view holder only after a layout pass, so the test waits for row 0 before
        // clicking it.
        Screens.settle { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Passes on whatever result code and intent the picker set when its row was tapped.
        shadowOf(screen).receiveResult(started, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        screen.findViewById<EditText>(R.id.et_feed_msg).setText("夜间灯光太暗")
        val commit = screen.findViewById<View>(R.id.btn_commit)
        assertTrue("all fields filled enables submit", commit.isEnabled)
        commit.performClick()
        // The success toast is the only sign of the submit that the screen gives, so the test
        // waits on its text.
        Screens.settle { ShadowToast.getTextOfLatestToast() == "添加成功" }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())

        // it shows up among the user's pending complaints
        val vm = SettingsViewModel()
        // Asks for page 1 of customer 1's complaints with status 0, the pending ones; the map keys
        // are the request parameters sent to the backend.
        vm.listComplaint(mapOf("curPage" to 1, "pageSize" to 10, "status" to 0, "cusId" to 1))
        Screens.settle { vm.complainInfo.value != null }
        // Matching on both the message and the venue name singles out this complaint among the
        // seeded ones.
        assertTrue(vm.complainInfo.value!!.content.any { it.content == "夜间灯光太暗" && it.targetName == "全民健身中心" })
    }

    @Test
    fun addingAContactWithoutAnIdCardSavesIt() {
        val screen = Robolectric.buildActivity(ContactsAddActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_name).setText("李四")
        screen.findViewById<EditText>(R.id.et_phone).setText("12345")
        screen.findViewById<View>(R.id.submit).performClick()
        // Checked at once with no wait, so the refusal of a five-digit phone must happen without a
        // round trip to the backend.
        assertTrue("a malformed phone is refused", !screen.isFinishing)
        // the ID card is optional and left empty
        screen.findViewById<EditText>(R.id.et_phone).setText("13900001111")
        screen.findViewById<View>(R.id.submit).performClick()
        Screens.settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("添加联系人成功", ShadowToast.getTextOfLatestToast())
        // it is among the user's contacts; remove it again so the seed's contacts stay as they were
        val vm = ContactsViewModel()
        // A page size of 50 keeps the new contact on the first page.
        vm.listContacts(mapOf("cusId" to 1, "curPage" to 1, "pageSize" to 50))
        Screens.settle { vm.contactsInfo.value != null }
        // first throws if no contact has that name, which fails the test.
        val added = vm.contactsInfo.value!!.content.first { it.userName == "李四" }
        vm.deleteContacts(added.id)
        // Waits for the delete to be answered, so that it completes before the next test resets.
        Screens.settle { vm.deleteResult.value != null }
    }
}
