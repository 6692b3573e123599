/*
 * Exercises the Mine tab of the main screen: its profile header and counts, the following and fans
 * lists, the avatar picker, and the collections screen with its category tabs. Each test goes
 * through mineTab, which builds MainActivity, selects the Mine item of the bottom navigation and
 * waits until the header shows the cached user's name. Each screen opened from there is built with
 * Screens.startedBy and Screens.open from the intent the previous screen started, so the flow
 * follows the app's own navigation. The collection tests wait for one tab's list before switching
 * tabs, and the delete test collects the removed item again at the end.
 */
package com.welrelor.solriro.mine

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.widget.engine.GlideImageEngine
import app.navigation.ActivityStack
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.FollowContent
import com.welrelor.solriro.model.bean.VenueCollectContent
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.main.profile.FansListActivity
import com.welrelor.solriro.ui.main.profile.FollowListActivity
import com.welrelor.solriro.ui.main.profile.HomePageActivity
import com.welrelor.solriro.ui.main.profile.MineFragment
import com.welrelor.solriro.ui.main.profile.MyCollectActivity
import com.welrelor.solriro.ui.main.venue.VenueViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import i.a.a.e.session.UserSession
import app.ui.list.adapter.VenueCollectAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Mine tab: the profile with its counts, the following / fans lists and the collections. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        Screens.logIn()
    }

    @Suppress("UNCHECKED_CAST")
    private fun follows(list: RecyclerView) = (list.adapter as x.a.a.f.a<FollowContent, *>).items

    private fun mineTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_mine
        // The safe calls let the check run before the fragment's views exist; the wait ends once
        // the header shows the logged-in user's name.
        Screens.settle { main.findViewById<TextView>(R.id.tv_user_name)?.text?.toString() == UserSession.cachedUserInfo!!.customer.userName }
        return main
    }

    @Test
    fun theMineTabShowsTheProfileAndItsCounts() {
        val main = mineTab()
        assertEquals(UserSession.cachedUserInfo!!.customer.userName, main.findViewById<TextView>(R.id.tv_user_name).text.toString())
        val follow = main.findViewById<TextView>(R.id.tv_follow_count)
        // The count can arrive after the name, so the test waits until it parses as a positive
        // number; text that is not a number counts as 0.
        Screens.settle { (follow.text.toString().toIntOrNull() ?: 0) > 0 }
        assertTrue((follow.text.toString().toIntOrNull() ?: 0) > 0)
    }

    @Test
    fun followingAndFansListsOpenAnotherUsersPage() {
        val main = mineTab()
        main.findViewById<View>(R.id.tv_follow_count).performClick()
        val following = Screens.open(Screens.startedBy(main)!!, FollowListActivity::class.java)
        val list = following.findViewById<me.jingbin.library.ByRecyclerView>(R.id.rv_follow)
        Screens.settle { follows(list).isNotEmpty() }
        assertTrue(follows(list).isNotEmpty())
        // Opens the first followed user through the list's item-click listener.
        list.getOnItemClickListener().a(list, 0)
        val page = Screens.open(Screens.startedBy(following)!!, HomePageActivity::class.java)
        Screens.settle { page.binding.tvUserName.text.isNotEmpty() }
        // The opened page must show the name of the user in row 0.
        assertEquals(follows(list)[0].cusName, page.binding.tvUserName.text.toString())

        // The same MainActivity is still alive, so its fans count can be clicked next.
        main.findViewById<View>(R.id.tv_fans_count).performClick()
        val fans = Screens.open(Screens.startedBy(main)!!, FansListActivity::class.java)
        // The fans screen uses the same row view id and the same adapter cast as the following
        // list.
        val fansList = fans.findViewById<me.jingbin.library.ByRecyclerView>(R.id.rv_follow)
        Screens.settle { follows(fansList).isNotEmpty() }
        assertTrue(follows(fansList).isNotEmpty())
    }

    @Test
    fun theAvatarIsPickedOnAFreshStart() {
        GlideImageEngine.instance = null // as at a fresh start, before any screen has made the image engine
        val main = mineTab()
        // Storage read permission is granted before the click, so no permission prompt comes
        // between the click and the picker.
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // single() fails the test if there is no MineFragment or more than one.
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding.ivAvatar.performClick()
        // Only the package of the started activity is checked, so any screen of the picture
        // library passes.
        assertTrue(Screens.startedBy(main)!!.component!!.className.startsWith("com.luck.picture.lib."))
    }

    private fun collections(): MyCollectActivity {
        val main = mineTab()
        main.findViewById<View>(R.id.ll_my_collect).performClick()
        return Screens.open(Screens.startedBy(main)!!, MyCollectActivity::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    private fun collected(collect: MyCollectActivity) =
        collect.findViewById<SwipeRecyclerView>(R.id.rv_collect).originAdapter as VenueCollectAdapter<VenueCollectContent>

    @Test
    fun collectionsListEachTabsCategory() {
        val collect = collections()
        // The same adapter instance serves every tab, so its items always show the current tab's
        // list.
        val adapter = collected(collect)
        val tabs = collect.findViewById<TabLayout>(R.id.tab)
        // the first tab lists the sports venues (category 2), the third the culture venues (category 1)
        Screens.settle { adapter.items.isNotEmpty() }
        assertEquals("体育场馆", tabs.getTabAt(0)!!.text)
        // The sports tab must hold exactly one venue.
        assertEquals(listOf("全民健身中心"), adapter.items.map { it.veuneName })
        assertEquals("文化场馆", tabs.getTabAt(2)!!.text)
        tabs.getTabAt(2)!!.select()
        Screens.settle { adapter.items.any { it.veuneName == "城市博物馆" } }
        // After the switch, the culture tab must hold exactly one venue.
        assertEquals(listOf("城市博物馆"), adapter.items.map { it.veuneName })
    }

    @Test
    fun aCollectedGoodsItemIsRemovedWithItsDeleteButton() {
        val collect = collections()
        val adapter = collected(collect)
        val tabs = collect.findViewById<TabLayout>(R.id.tab)
        // the first tab's list is shown before the goods tab is tapped, so its answer cannot land after the goods
        Screens.settle { adapter.items.isNotEmpty() }
        // Tab 3 is the goods tab.
        tabs.getTabAt(3)!!.select()
        Screens.settle { adapter.items.any { it.veuneName == "文创帆布包" } }
        val list = collect.findViewById<SwipeRecyclerView>(R.id.rv_collect)
        // Screens.row gives the laid-out row view for the adapter position of the goods item.
        val row = Screens.row(list, adapter.items.indexOfFirst { it.veuneName == "文创帆布包" })
        // The first child of the row's right swipe menu is the delete button.
        row.findViewById<ViewGroup>(R.id.swipe_right).getChildAt(0).performClick()
        // Waits for the cancel request to be answered before the list is reloaded.
        Screens.settle { collect.viewModel.cancelCollectResult.value != null }
        // loaded again from the server, the goods tab no longer lists it
        tabs.getTabAt(0)!!.select()
        Screens.settle { adapter.items.any { it.veuneName == "全民健身中心" } }
        tabs.getTabAt(3)!!.select()
        // Waits on the view model's list rather than the adapter until the sports venue is gone,
        // which shows that the goods answer has replaced the first tab's.
        Screens.settle { collect.viewModel.collectList.value!!.content.none { it.veuneName == "全民健身中心" } }
        assertTrue(adapter.items.none { it.veuneName == "文创帆布包" })
        // the culture venue that shares the goods item's id stays collected
        tabs.getTabAt(2)!!.select()
        Screens.settle { collect.viewModel.collectList.value!!.content.any { it.veuneName == "城市博物馆" } }
        // Exactly one culture venue remains, so removing the goods item by its id left the other
        // category alone.
        assertEquals(listOf("城市博物馆"), collect.viewModel.collectList.value!!.content.map { it.veuneName })
        // put the seed's goods collection back
        val vm = VenueViewModel().apply { addCollect(mapOf("cusId" to 1, "buzId" to 1, "category" to 4)) }
        Screens.settle { vm.addCollectResult.value != null }
    }
}
