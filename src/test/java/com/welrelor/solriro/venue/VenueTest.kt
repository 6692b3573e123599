/*
 * Exercises the venue screens under Robolectric with zh-rCN resources against the seeded Backend.
 * The venue tab of MainActivity switches from scenic spots to sports. A sports venue's detail
 * leads to one of its rooms. Culture venues take their title and collections from the venue id. A
 * venue is collected and then uncollected across two openings. The ranking is checked by category.
 * Lists are read back as names, and activities are built with int extras by the open helper.
 */
package com.welrelor.solriro.venue

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityStack
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.common.ui.RankListActivity
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.main.find.FindFragment
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.welrelor.solriro.ui.venue.MuseumCollectionDetailsActivity
import com.welrelor.solriro.ui.venue.VenueDetailsActivity
import com.welrelor.solriro.ui.venue.VenueRoom2Activity
import i.a.a.e.session.UserSession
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

/** Venue jobs: the venue tab by category, a venue's detail, rooms, a museum, the ranking. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class VenueTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        // The session's cached user is cleared before each test, so only the collection test,
        // which logs in, runs with a user.
        UserSession.cachedUserInfo = null
    }

    /**
     * The unchecked cast fixes the row type only at compile time. A row that is not a
     * VenueOneContent fails with ClassCastException when its name is read.
     */
    private fun names(list: RecyclerView): List<String> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as x.a.a.f.a<VenueOneContent, *>
        return adapter.items.map { it.name }
    }

    /**
     * Each pair becomes an int extra. With no pairs the activity starts from a bare intent, as the
     * rank list does.
     */
    private fun <T : android.app.Activity> open(cls: Class<T>, vararg extras: Pair<String, Int>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun venueTabListsVenuesByCategoryAndOpensOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId switches to the venue tab, and single() throws unless exactly one
        // FindFragment is then in the manager.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_venue
        val find = main.supportFragmentManager.fragments.filterIsInstance<FindFragment>().single()
        // scenic spots first
        Screens.settle { names(find.binding.rvVenue).isNotEmpty() }
        // The list itself is the failure message, so a miss shows what the tab did list.
        assertTrue(names(find.binding.rvVenue).toString(), names(find.binding.rvVenue).contains("青山湖景区"))
        assertTrue(names(find.binding.rvVenue).none { it == "全民健身中心" })
        // the sports tab
        find.binding.panelThird.performClick()
        Screens.settle { names(find.binding.rvVenue).contains("全民健身中心") }
        assertTrue(find.binding.tvVenue.isSelected)
        assertTrue(names(find.binding.rvVenue).none { it == "青山湖景区" })

        // Only the started intent is checked. The -1 default makes a missing venueId fail the > 0
        // check.
        find.binding.rvVenue.getOnItemClickListener().a(find.binding.rvVenue, 0)
        val started = Screens.startedBy(main)!!
        assertEquals(VenueDetailsActivity::class.java.name, started.component?.className)
        assertTrue(started.getIntExtra("venueId", -1) > 0)
    }

    @Test
    fun venueDetailShowsTheVenueItsRoomsAndOpensARoom() {
        // Venue 5 is the seeded fitness centre. Both its name and at least one room must be
        // present before the room at index 0 is picked.
        val detail = open(VenueDetailsActivity::class.java, "venueId" to 5)
        Screens.settle { detail.binding.tvName.text.isNotEmpty() && detail.binding.rvRooms.adapter!!.itemCount > 0 }
        assertEquals("全民健身中心", detail.binding.tvName.text.toString())
        assertTrue(detail.binding.tvServiceTime.text.startsWith("营业时间"))

        detail.binding.rvRooms.getOnItemClickListener().a(detail.binding.rvRooms, 0)
        val room = Screens.open(Screens.startedBy(detail)!!, VenueRoom2Activity::class.java)
        Screens.settle { room.findViewById<TextView>(R.id.tv_name).text.isNotEmpty() }
        assertTrue(room.findViewById<TextView>(R.id.tv_order_num).text.endsWith("人订过"))
    }

    @Test
    fun museumShowsItsCollectionsAndOpensOne() {
        // The same screen must title and fill itself per venue. Venue 1 is a museum with three
        // collections in this order, venue 4 has one, and venue 2 is a library.
        val museum = open(CultureDetailsActivity::class.java, "venueId" to 1)
        Screens.settle { (museum.binding.rvZpList.adapter?.itemCount ?: 0) > 0 }
        assertEquals("城市博物馆", museum.binding.tvName.text.toString())
        assertEquals("博物馆", museum.binding.titleBar.title.toString())
        assertEquals(listOf("兽面纹铜鼎", "青瓷莲花碗", "山水长卷"), museum.collectionAdapter.items.map { it.name })
        museum.binding.rvZpList.getOnItemClickListener().a(museum.binding.rvZpList, 0)
        val item = Screens.open(Screens.startedBy(museum)!!, MuseumCollectionDetailsActivity::class.java)
        Screens.settle { item.binding.tvName.text.isNotEmpty() }
        assertEquals("兽面纹铜鼎", item.binding.tvName.text.toString())
        assertEquals("青铜器", item.binding.tvKind.text.toString())
        // another museum shows its own collections
        val other = open(CultureDetailsActivity::class.java, "venueId" to 4)
        Screens.settle { (other.binding.rvZpList.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("抽象油画"), other.collectionAdapter.items.map { it.name })
        // a library is titled as one
        val library = open(CultureDetailsActivity::class.java, "venueId" to 2)
        Screens.settle { library.binding.tvName.text.isNotEmpty() }
        assertEquals("图书馆", library.binding.titleBar.title.toString())
    }

    @Test
    fun aCollectedVenueIsCollectedWhenReopenedAndUncollectedThere() {
        Screens.logIn()
        val first = open(VenueDetailsActivity::class.java, "venueId" to 6)
        Screens.settle { first.venueOneContent != null }
        first.binding.ivCollect.performClick()
        Screens.settle { heart(first.binding.ivCollect) == R.mipmap.ic_heart_red }
        // A second activity for venue 6 starts fresh, so a red heart there has to come from the
        // state the first click left behind.
        val again = open(VenueDetailsActivity::class.java, "venueId" to 6)
        Screens.settle { again.venueOneContent != null }
        assertEquals(R.mipmap.ic_heart_red, heart(again.binding.ivCollect))
        again.binding.ivCollect.performClick()
        Screens.settle { heart(again.binding.ivCollect) == R.mipmap.ic_venue_detail_collection }
        assertEquals(R.mipmap.ic_venue_detail_collection, heart(again.binding.ivCollect))
    }

    /**
     * This is the resource id Robolectric's shadow recorded when the view's current drawable was
     * created.
     */
    private fun heart(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun rankListShowsEachCategoryByStars() {
        val rank = open(RankListActivity::class.java)
        val list = rank.findViewById<RecyclerView>(R.id.rv_venue)
        Screens.settle { names(list).isNotEmpty() }
        assertTrue(names(list).contains("青山湖景区"))
        // The sports ranking must replace the list, not add to it, so the scenic spot has to be
        // gone.
        rank.findViewById<TextView>(R.id.tv_sports_rank).performClick()
        Screens.settle { names(list).contains("全民健身中心") }
        assertTrue(names(list).none { it == "青山湖景区" })
    }
}
