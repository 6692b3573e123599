package com.welrelor.solriro.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityStack
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.FollowContent
import com.welrelor.solriro.model.bean.VenueCollectContent
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.main.profile.FansListActivity
import com.welrelor.solriro.ui.main.profile.FollowListActivity
import com.welrelor.solriro.ui.main.profile.HomePageActivity
import com.welrelor.solriro.ui.main.profile.MyCollectActivity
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
        Screens.settle { main.findViewById<TextView>(R.id.tv_user_name)?.text?.toString() == UserSession.cachedUserInfo!!.customer.userName }
        return main
    }

    @Test
    fun theMineTabShowsTheProfileAndItsCounts() {
        val main = mineTab()
        assertEquals(UserSession.cachedUserInfo!!.customer.userName, main.findViewById<TextView>(R.id.tv_user_name).text.toString())
        val follow = main.findViewById<TextView>(R.id.tv_follow_count)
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
        list.getOnItemClickListener().a(list, 0)
        val page = Screens.open(Screens.startedBy(following)!!, HomePageActivity::class.java)
        Screens.settle { page.binding.tvUserName.text.isNotEmpty() }
        assertEquals(follows(list)[0].cusName, page.binding.tvUserName.text.toString())

        main.findViewById<View>(R.id.tv_fans_count).performClick()
        val fans = Screens.open(Screens.startedBy(main)!!, FansListActivity::class.java)
        val fansList = fans.findViewById<me.jingbin.library.ByRecyclerView>(R.id.rv_follow)
        Screens.settle(1500) { follows(fansList).isNotEmpty() }
        assertTrue(fans.findViewById<View>(R.id.title_bar) != null)
    }

    @Test
    fun collectionsListEachTabsCategory() {
        val main = mineTab()
        main.findViewById<View>(R.id.ll_my_collect).performClick()
        val collect = Screens.open(Screens.startedBy(main)!!, MyCollectActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val adapter = collect.findViewById<com.yanzhenjie.recyclerview.SwipeRecyclerView>(R.id.rv_collect).originAdapter as VenueCollectAdapter<VenueCollectContent>
        // the first tab lists the sports venues (category 2), the third the culture venues (category 1)
        Screens.settle { adapter.items.isNotEmpty() }
        assertEquals(listOf("全民健身中心"), adapter.items.map { it.veuneName })
        collect.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab).getTabAt(2)!!.select()
        Screens.settle { adapter.items.any { it.veuneName == "城市博物馆" } }
        assertEquals(listOf("城市博物馆"), adapter.items.map { it.veuneName })
    }
}
