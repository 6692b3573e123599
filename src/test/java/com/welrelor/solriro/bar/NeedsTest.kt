/*
 * Drives the needs screens under Robolectric: the needs home with its field, item and program
 * lists, a program's details, ordering a program through the create form and its towns and time
 * popups, and the list of the user's own needs with status tabs. Every test starts as a guest,
 * because setUp clears the cached and stored user; tests that order or list needs call
 * Screens.logIn first. orderProgram opens the home, selects an item, waits for that item's
 * programs and confirms the first one, returning the intent that the confirm started. Taps scroll
 * a row into view and wait for it to be bound before clicking.
 */
package com.welrelor.solriro.bar

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityStack
import app.util.SpUtils
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.NeedsBean
import com.welrelor.solriro.model.bean.ProgramBean
import com.welrelor.solriro.ui.login.LoginActivity
import com.welrelor.solriro.ui.needs.NeedsCreateActivity
import com.welrelor.solriro.ui.needs.NeedsDetailsActivity
import com.welrelor.solriro.ui.needs.NeedsHomeActivity
import com.welrelor.solriro.ui.needs.NeedsListActivity
import com.welrelor.solriro.ui.needs.ProgramDetailsActivity
import i.a.a.e.session.UserSession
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
import org.robolectric.shadows.ShadowToast

/** Cultural needs: the needs home (fields, items, programs), ordering a program, my needs and one need. */
@RunWith(RobolectricTestRunner::class)
class NeedsTest {

    /**
     * A getter, so each use reads the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        // Evaluated only for whatever its getter does; the value is discarded.
        Backend.server
        Screens.reset()
        // Clears the in-memory and stored user, so every test begins without an account.
        UserSession.cachedUserInfo = null
        SpUtils.clear("sp_user_info", app)
    }

    /**
     * Starts the activity with no extras and runs it through its full start-up.
     */
    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls, Intent(app, cls)).setup().get()

    /**
     * Maps every adapter item through name. It reads items rather than views, so rows need not be
     * laid out.
     */
    private fun names(list: RecyclerView, name: (Any?) -> String): List<String> =
        (list.adapter as x.a.a.f.a<*, *>).items.map(name)

    /** Taps a row (or the child view [id] of it) as the user would. */
    private fun tap(list: RecyclerView, position: Int, id: Int = View.NO_ID) {
        // Scrolls first so the row gets a view holder; the settle then waits until that holder
        // exists.
        list.scrollToPosition(position)
        Screens.settle(2000) { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
        // Leaves 500 ms for the click's follow-up, such as a started screen or a popup update.
        Screens.settle(500)
    }

    /** Opens the needs home the way the culture square does and orders its first program of the item [item]. */
    private fun orderProgram(item: Int): Intent {
        val home = open(NeedsHomeActivity::class.java)
        val programs = home.binding.dataRecycleView
        // Waits for the first programs to load before an item is chosen.
        Screens.settle { programs.adapter!!.itemCount > 0 }
        // Selecting item row [item] makes the home load that item's programs.
        tap(home.binding.secondRecycleView, item)
        // Waits until the first program's itemId equals the chosen item's id in rightAdapter.
        // firstOrNull keeps an empty list from throwing while the list reloads.
        Screens.settle { (home.dataAdapter.items.firstOrNull() as ProgramBean?)?.itemId == (home.rightAdapter.items[item] as com.welrelor.solriro.model.bean.NeedsItemBean).id }
        // Clicks the btn_confirm of program row 0, not the row itself, which would open the
        // details.
        tap(programs, 0, R.id.btn_confirm)
        return Screens.startedBy(home)!!
    }

    @Test
    fun needsHomeShowsFieldsItemsProgramsAndOrderingNeedsLogin() {
        val home = open(NeedsHomeActivity::class.java)
        Screens.settle { home.dataAdapter.itemCount > 0 }
        // The field list is read by the name of each NeedsFieldBean.
        assertTrue(names(home.binding.firstRecycleView) { (it as com.welrelor.solriro.model.bean.NeedsFieldBean).name }.contains("文艺演出"))
        assertEquals("越剧折子戏", (home.dataAdapter.items[0] as ProgramBean).name)
        // another item lists its own programs
        tap(home.binding.secondRecycleView, 1)
        Screens.settle { (home.dataAdapter.items.firstOrNull() as ProgramBean?)?.name == "民乐合奏" }
        assertEquals("民乐合奏", (home.dataAdapter.items[0] as ProgramBean).name)
        // programCategory follows the chosen item.
        assertEquals("音乐会", home.programCategory)
        // ordering asks a guest to log in first
        tap(home.binding.dataRecycleView, 0, R.id.btn_confirm)
        assertEquals(LoginActivity::class.java.name, Screens.startedBy(home)!!.component!!.className)
    }

    @Test
    fun aProgramOpensItsDetailFromTheNeedsHome() {
        val home = open(NeedsHomeActivity::class.java)
        Screens.settle { home.dataAdapter.itemCount > 0 }
        // A tap on the row itself, not its confirm button, opens the program's details.
        tap(home.binding.dataRecycleView, 0)
        val details = Screens.open(Screens.startedBy(home)!!, ProgramDetailsActivity::class.java)
        Screens.settle { details.binding.tvTitle.text.isNotEmpty() }
        assertEquals("越剧折子戏", details.binding.tvTitle.text.toString())
    }

    @Test
    fun orderingAProgramSubmitsANeed() {
        // The order form below needs a logged-in account.
        Screens.logIn()
        // Orders the first program of item 1, whose name and category come prefilled in the form.
        val create = Screens.open(orderProgram(1), NeedsCreateActivity::class.java)
        assertEquals("民乐合奏", create.binding.textFifth.text.toString())
        assertEquals("音乐会", create.binding.textThird.text.toString())
        assertEquals("王小明", create.binding.inputFirst.text.toString())
        // submitting without an address or a time is refused
        create.binding.submitButton.performClick()
        Screens.settle(300)
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast())
        // the address comes from the towns popup
        create.binding.textFirst.performClick()
        // Waits until either an address is already set or the towns popup's left list has rows;
        // the elvis operator turns a missing list into 0.
        Screens.settle { create.addressSelected || latestList(R.id.leftRecycleView)?.adapter?.itemCount ?: 0 > 0 }
        // Row 0 of the towns list sets the address directly.
        tap(latestList(R.id.leftRecycleView)!!, 0)
        assertEquals("东城街道", create.binding.textFirst.text.toString())
        // the time from the time popup: a day tab, a slot, confirm
        create.binding.textFourth.performClick()
        Screens.settle(500)
        // The slots list of the time popup shown last; !! fails if that popup did not open.
        val slots: RecyclerView = latestList(R.id.dataRecycleView)!!
        // Slot row 2 is the one whose time is expected to end in 10:00:00.
        tap(slots, 2)
        latestPopup()!!.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(create.binding.textFourth.text.toString().endsWith("10:00:00"))
        create.binding.submitButton.performClick()
        // Waits for the form to finish, then 300 ms more so the success toast has shown.
        Screens.settle { create.isFinishing }
        Screens.settle(300)
        assertTrue(create.isFinishing)
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
        // the need is among mine
        val list = open(NeedsListActivity::class.java)
        Screens.settle { list.dataAdapter.itemCount > 0 }
        assertTrue(list.dataAdapter.items.any { (it as NeedsBean).title == "民乐合奏" })
    }

    @Test
    fun myNeedsFilterByStatusAndOpenOne() {
        Screens.logIn()
        val list = open(NeedsListActivity::class.java)
        Screens.settle { list.dataAdapter.itemCount > 0 }
        assertTrue(list.dataAdapter.items.any { (it as NeedsBean).title == "社区戏曲演出" })
        // the "已完成" tab holds none of the pending needs
        list.findViewById<TabLayout>(R.id.tabs).getTabAt(4)!!.select()
        // A fixed wait, because the filtered list may end up empty and no count can be waited on.
        Screens.settle(1500)
        // none is also true for an empty list, so this checks only that no other status appears.
        assertTrue(list.dataAdapter.items.none { (it as NeedsBean).status != 3 })
        // Tab 1 brings the pending need back into the list.
        list.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        Screens.settle { list.dataAdapter.itemCount > 0 }
        val position = list.dataAdapter.items.indexOfFirst { (it as NeedsBean).title == "社区戏曲演出" }
        // The rows are found by the view id R.id.list.
        tap(list.findViewById(R.id.list), position)
        val details = Screens.open(Screens.startedBy(list)!!, NeedsDetailsActivity::class.java)
        Screens.settle { details.binding.tvTitle.text.isNotEmpty() }
        assertEquals("社区戏曲演出", details.binding.tvTitle.text.toString())
        // The details show the need's status and address as stored.
        assertEquals("审核中", details.binding.tvStatus.text.toString())
        assertEquals("东门社区文化家园", details.binding.tvAddress.text.toString())
    }

    /** The list with this id in the popup shown last (the towns or the time popup). */
    private fun latestList(id: Int): ByRecyclerView? = latestPopup()?.findViewById(id)

    /**
     * The content view of the popup window shown last, or null when none has been shown.
     */
    private fun latestPopup(): View? = org.robolectric.Shadows.shadowOf(app).latestPopupWindow?.contentView
}
