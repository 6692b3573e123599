/*
 * Checks the scenic home reached from the home tab's scenic entry. It covers the spot lists and
 * their order, the museumId saved in sp_settings, a search popup whose result opens its spot, and
 * the panels and label list that each start a screen. scenicHome builds the main activity, clicks
 * the entry, and builds ScenicSpotActivity from the started intent; it returns that activity with
 * its single ScenicSpotFragment. names maps a list adapter's items to their names.
 */
package com.welrelor.solriro.venue

import android.content.Context
import android.view.inputmethod.EditorInfo
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.common.ui.RankListActivity
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.main.home.HomeFragment2
import com.welrelor.solriro.ui.settings.complain.AddComplainActivity
import com.welrelor.solriro.ui.tourist.MapForVenueActivity
import com.welrelor.solriro.ui.tourist.OfficialGuideActivity
import com.welrelor.solriro.ui.tourist.ScenicSpotActivity
import com.welrelor.solriro.ui.tourist.SpotClassifyActivity
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.welrelor.solriro.ui.tourist.fragment.ScenicSpotFragment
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
import org.robolectric.Shadows.shadowOf

/** The scenic home (旅游景点), opened by the home tab's (HomeFragment2's) scenic entry. */
@RunWith(RobolectricTestRunner::class)
class ScenicHomeTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        UserSession.cachedUserInfo = null
    }

    /**
     * The adapter cast is unchecked, so names works only on lists whose items are VenueOneContent.
     */
    @Suppress("UNCHECKED_CAST")
    private fun names(list: ByRecyclerView) = (list.adapter as x.a.a.f.a<VenueOneContent, *>).items.map { it.name }

    private fun scenicHome(): Pair<ScenicSpotActivity, ScenicSpotFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment2>().single().binding.scenicEntry.performClick()
        val activity = Screens.open(Screens.startedBy(main)!!, ScenicSpotActivity::class.java)
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<ScenicSpotFragment>().single()
    }

    @Test
    fun spotsByStarsAndASearchOpenTheSpot() {
        val (activity, home) = scenicHome()
        // Both the top row and the full list must load before their order and contents are
        // checked.
        Screens.settle { names(home.binding.firstList).isNotEmpty() && names(home.binding.thirdList).isNotEmpty() }
        // the best rated spot leads the top row; the list below holds the spots of the organisation
        assertEquals("青山湖景区", names(home.binding.firstList)[0])
        assertTrue(names(home.binding.thirdList).containsAll(listOf("青山湖景区", "古镇景区", "湿地公园")))
        // 全民健身中心 must be absent from the spot list.
        assertTrue(names(home.binding.thirdList).none { it == "全民健身中心" })
        // the organisation's tool is kept for the museum, library and culture centre entries
        val settings = RuntimeEnvironment.getApplication().getSharedPreferences("sp_settings", Context.MODE_PRIVATE)
        // museumId is awaited while it is 0, the default when none is saved, and is then expected
        // to be 1.
        Screens.settle { settings.getInt("museumId", 0) != 0 }
        assertEquals(1, settings.getInt("museumId", 0))

        home.binding.input.setText("古镇")
        home.binding.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val app = RuntimeEnvironment.getApplication()
        // The popup and its result list appear after the search, so each step of the lookup is
        // null-checked until the adapter exists.
        Screens.settle { shadowOf(app).latestPopupWindow?.contentView?.findViewById<ByRecyclerView>(R.id.byRecycleview)?.adapter != null }
        val results = shadowOf(app).latestPopupWindow.contentView.findViewById<ByRecyclerView>(R.id.byRecycleview)
        assertEquals(listOf("古镇景区"), names(results))
        results.getOnItemClickListener().a(results, 0)
        val spot = Screens.open(Screens.startedBy(activity)!!, SpotDetailsActivity::class.java)
        // The single result, 古镇景区, is expected to open with venueId 9, and the search box must be
        // empty after the pick.
        assertEquals(9, spot.intent.getIntExtra("venueId", -1))
        assertEquals("", home.binding.input.text.toString())
    }

    @Test
    fun entriesOpenTheirScreens() {
        Screens.logIn()
        val (activity, home) = scenicHome()
        // secondList must have items because its row 0 is used at the end.
        Screens.settle { (home.binding.secondList.adapter?.itemCount ?: 0) > 0 }
        // opens checks the class of the intent the activity last started and returns it, so each
        // click below is followed by a check of the screen it started.
        fun opens(cls: Class<*>) = Screens.startedBy(activity)!!.also { assertEquals(cls.name, it.component?.className) }

        home.binding.title.performClick()
        opens(RankListActivity::class.java)
        home.binding.secondPanel.performClick()
        // The map entry must pass mapCategory 3, and row 0 of secondList must pass labelName 历史文化.
        assertEquals(3, opens(MapForVenueActivity::class.java).getIntExtra("mapCategory", -1))
        home.binding.thirdPanel.performClick()
        opens(OfficialGuideActivity::class.java)
        home.binding.firstPanel.performClick()
        opens(AddComplainActivity::class.java)
        home.binding.secondList.getOnItemClickListener().a(home.binding.secondList, 0)
        assertEquals("历史文化", opens(SpotClassifyActivity::class.java).getStringExtra("labelName"))
    }
}
