/*
 * Drives the home tab of MainActivity and the screens it leads to: venue tabs, specials, news, the
 * module grid, area selection, the module centre, the culture square and scanning. setUp clears
 * the cached user and organisation, so every test starts as a guest with no area chosen. fromHome
 * builds a new MainActivity, clicks a view of HomeFragment2's binding and opens the screen that
 * click started. tap lays the whole window out at phone size before clicking a row, because a row
 * has a view holder only after layout.
 */
package com.welrelor.solriro.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.databinding.FragmentHome2Binding
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.common.widget.pop.HomePublishPopWindow
import com.welrelor.solriro.model.bean.BannerContent
import com.welrelor.solriro.model.bean.ModelConfigBean
import com.welrelor.solriro.model.bean.ModelListBean
import com.welrelor.solriro.model.bean.NewsBean
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.common.ui.DevelopActivity
import com.welrelor.solriro.ui.detail.DetailActivity
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.main.bar.BarActivity
import com.welrelor.solriro.ui.main.home.HomeFragment2
import com.welrelor.solriro.ui.main.home.ModelListActivity
import com.welrelor.solriro.ui.main.home.area.SelectAreaActivity
import com.welrelor.solriro.ui.main.home.news.NewsDetailsActivity
import com.welrelor.solriro.ui.main.home.news.NewsListActivity
import home.NewsListAdapter
import com.welrelor.solriro.ui.main.home.scan.ScanActivity
import com.welrelor.solriro.ui.main.home.sqare.CultureSqareActivity
import com.welrelor.solriro.ui.tourist.ScenicSpotActivity
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.welrelor.solriro.ui.venue.VenueDetailsActivity
import i.a.a.e.session.OrganizationHolder
import i.a.a.e.session.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Home jobs: the home tab (HomeFragment2) and its grids, news, areas, modules, the culture square, scanning. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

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
        UserSession.cachedUserInfo = null
        // Clearing the organisation makes every test start with no area chosen.
        OrganizationHolder.cachedOrganization = null
    }

    /**
     * The private prefs file that the area choice is checked in.
     */
    private fun settings() = app.getSharedPreferences("sp_settings", Context.MODE_PRIVATE)

    /**
     * The unchecked cast lets each caller name the item type; a wrong T fails only when an item is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> items(list: RecyclerView): List<T> = (list.adapter as x.a.a.f.a<T, *>).items

    /** A finger moved slowly from [fromY] to [toY] over [view], held still before it lifts. */
    private fun drag(view: View, fromY: Float, toY: Float) {
        // t holds the event time in ms; each touch adds 100 after it is dispatched.
        var t = 0L
        fun touch(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, t, action, 100f, y, 0)).also { t += 100 }
        touch(MotionEvent.ACTION_DOWN, fromY)
        // Ten moves at even steps; for example, from 300 to 0 the y values are 270, 240, ..., 0.
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / 10)
        // Jumps the clock 500 ms, then moves again to the same y, so the finger is still at toY
        // when it lifts.
        t += 500
        touch(MotionEvent.ACTION_MOVE, toY)
        touch(MotionEvent.ACTION_UP, toY)
        // Lets 100 ms of scheduled work run after the release.
        Screens.advance(100)
    }

    /** Taps [entry] of MainActivity's home tab and opens the screen it starts. */
    private fun <T : Activity> fromHome(cls: Class<T>, entry: (FragmentHome2Binding) -> View): T {
        // A new, fully set up MainActivity for each call.
        val main = main()
        // entry picks which view of the home fragment's binding gets the click.
        entry(main.fragment<HomeFragment2>().binding).performClick()
        return Screens.open(Screens.startedBy(main)!!, cls)
    }

    /** Lays [activity] out on a phone-sized screen and taps row [position] of [list]. */
    private fun tap(activity: Activity, list: RecyclerView, position: Int) {
        // Measures and lays out the whole window at exactly 1080x1920 so the list binds holders
        // for its visible rows; an unbound row makes the !! below fail.
        val decor = activity.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * single throws unless exactly one attached fragment is of type F.
     */
    private inline fun <reified F> MainActivity.fragment(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun homeTabGridsOpenVenuesSpecialsAndModules() {
        val main = main()
        val home = main.fragment<HomeFragment2>()
        // the venue tabs ask for categories 1, 3 and 2, labelled by them; a venue opens the details of its category
        for ((tab, screen, label) in listOf(Triple(0, CultureDetailsActivity::class.java, "文化场馆"), Triple(1, SpotDetailsActivity::class.java, "景区"), Triple(2, VenueDetailsActivity::class.java, "体育场馆"))) {
            assertEquals(label, home.binding.tabLayout.getTabAt(tab)!!.text)
            home.binding.tabLayout.getTabAt(tab)!!.view.performClick()
            // Each tab click reloads the venue list, which is waited on before row 0 is read.
            Screens.settle { items<VenueOneContent>(home.binding.rvVenue).isNotEmpty() }
            val venue = items<VenueOneContent>(home.binding.rvVenue)[0]
            tap(main, home.binding.rvVenue, 0)
            val started = Screens.startedBy(main)!!
            assertEquals(screen.name, started.component?.className)
            // The venue's id is passed as the int extra venueId.
            assertEquals(venue.id, started.getIntExtra("venueId", -1))
        }
        // a special opens as a banner does: its link in the web page
        Screens.settle { items<BannerContent>(home.binding.rvSpecialList).isNotEmpty() }
        tap(main, home.binding.rvSpecialList, 0)
        val web = Screens.startedBy(main)!!
        assertEquals(DetailActivity::class.java.name, web.component?.className)
        // The web screen receives the banner's content as webUrl.
        assertEquals(items<BannerContent>(home.binding.rvSpecialList)[0].content, web.getStringExtra("webUrl"))
        // the news rows show their names
        val news = home.binding.newsList
        // The adapter is set later, so both a null adapter and an empty one are waited out.
        Screens.settle { news.adapter != null && news.adapter!!.itemCount > 0 }
        tap(main, news, 0)
        // The expected names come from NewsListAdapter.data, the shown ones from each row's
        // tv_title.
        val names = (news.adapter as NewsListAdapter).data.map { it.name }
        // Every row needs a bound holder, which the layout done inside tap provides.
        assertEquals(names, (0 until news.adapter!!.itemCount).map { news.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString() })
        assertTrue(names.all { it.isNotEmpty() })
        assertEquals(NewsDetailsActivity::class.java.name, Screens.startedBy(main)!!.component?.className)
        // the module grid shows only type-0 modules; a module opens by its code: "venueOrder" is the scenic home
        Screens.settle { items<ModelConfigBean>(home.binding.rvModelList).isNotEmpty() }
        // No module of any other type may reach the grid.
        assertTrue(items<ModelConfigBean>(home.binding.rvModelList).all { it.type == 0 })
        // indexOfFirst returns -1 when no venueOrder module exists, which makes the holder lookup
        // fail.
        tap(main, home.binding.rvModelList, items<ModelConfigBean>(home.binding.rvModelList).indexOfFirst { it.content == "venueOrder" })
        assertEquals(ScenicSpotActivity::class.java.name, Screens.startedBy(main)!!.component?.className)
    }

    @Test
    fun newsListPagesAndOpensAnItem() {
        val list = fromHome(NewsListActivity::class.java) { it.newsEntry }
        // The first page holds exactly ten items.
        Screens.settle { items<NewsBean>(list.binding.list).size == 10 }
        assertEquals(10, items<NewsBean>(list.binding.list).size)
        // dragging to the end brings the remaining items of the organisation, after the first ten,
        // even when the list is pulled down to refresh while that page is on its way
        val rows = list.binding.list
        // Holds the monitor of the backend server's private db field, read by reflection. Any
        // server code that synchronises on that same object waits until this block ends.
        synchronized(BackendServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(Backend.server)) {
            // Drags up at most ten times, stopping as soon as a load-more is under way.
            repeat(10) { if (!rows.isLoadingMore) drag(rows, 300f, 0f) }
            assertTrue(rows.isLoadingMore)
            // A drag down returns the list to the top before the refresh pull.
            drag(rows, 0f, 2000f)
            // Pulls the refresh layout down by 600.
            drag(list.binding.refresh, 0f, 600f)
            // Robolectric runs the spinner's move into place but, not drawing, never tells the
            // spinner view that it ended, which is what starts the refresh
            val spinner = (0 until list.binding.refresh.childCount).map { list.binding.refresh.getChildAt(it) }.first { it !is RecyclerView }
            // Calls the private View.onAnimationEnd by reflection on that child.
            View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
            assertFalse(list.binding.refresh.isRefreshing)
        }
        // Out of the lock, the held replies go through and the list must grow past ten.
        Screens.settle { items<NewsBean>(list.binding.list).size > 10 }
        val all = items<NewsBean>(list.binding.list)
        assertTrue(all.size > 10)
        // No id and no name appears twice, so the later page was added only once.
        assertEquals(all.size, all.map { it.id }.distinct().size)
        assertEquals(all.size, all.map { it.name }.distinct().size)

        list.binding.list.getOnItemClickListener().a(list.binding.list, 0)
        val id = items<NewsBean>(list.binding.list)[0].id
        val details = Screens.open(Screens.startedBy(list)!!, NewsDetailsActivity::class.java)
        // The details screen takes the news id from its intent into newsId.
        assertEquals(id, details.newsId)
        Screens.settle { details.binding.tvTitle.text.isNotEmpty() }
        assertEquals(items<NewsBean>(list.binding.list)[0].title, details.binding.tvTitle.text.toString())
        // The browse count text ends with 人浏览.
        assertTrue(details.binding.tvBrowse.text.endsWith("人浏览"))
    }

    @Test
    fun selectAreaStoresTheChosenOrganisation() {
        // Location permissions are granted, so the later MainActivity can locate the user.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val area = fromHome(SelectAreaActivity::class.java) { it.tvLocation }
        // Exactly three organisations are listed.
        Screens.settle { area.orgListAdapter.items.size == 3 }
        val index = area.orgListAdapter.items.indexOfFirst { it.region == "山区县" }
        area.binding.list.getOnItemClickListener().a(area.binding.list, index)
        // Choosing an area finishes the screen at once.
        assertTrue(area.isFinishing)
        assertEquals(11, settings().getInt("", 9))
        assertEquals("山区县", OrganizationHolder.getOrganization()!!.region)
        // shown again with location allowed, the home tab locates the user (at the chosen area, here)
        assertEquals(0.0, OrganizationHolder.getLatitude(), 0.0)
        // A new MainActivity is built only for its start-up, which sets the latitude.
        main()
        assertEquals(28.0006, OrganizationHolder.getLatitude(), 1e-9)
    }

    @Test
    fun moduleCentreListsModulesAndOpensOne() {
        val models = fromHome(ModelListActivity::class.java) { it.modelEntry }
        val list = models.findViewById<RecyclerView>(R.id.list)!!
        // The elvis operator treats a missing adapter as 0 rows.
        Screens.settle { (list.adapter?.itemCount ?: 0) > 0 }
        // the modules come in their groups; the forum module of the first group opens the bar home
        val groups = items<ModelListBean>(list)
        assertEquals(listOf("文化服务", "旅游服务"), groups.map { it.name })
        // The index of the forum entry in the first group's navigation list.
        val forum = groups[0].navigationList.indexOfFirst { it.content == "forum" }
        // The list is measured at exactly 1080 wide and at most 1920 tall, then laid out, so the
        // first group's row and its inner grid bind holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        // Row 0 holds the first group, and its modellist_recycle is that group's grid.
        val grid = list.getChildAt(0).findViewById<RecyclerView>(R.id.modellist_recycle)!!
        grid.findViewHolderForAdapterPosition(forum)!!.itemView.performClick()
        assertEquals(BarActivity::class.java.name, Screens.startedBy(models)!!.component?.className)
    }

    @Test
    fun cultureSquareShowsBannerMenuAndNews() {
        val square = fromHome(CultureSqareActivity::class.java) { it.cultureEntry }
        // Waits both for news and for libraryId to leave -1.
        Screens.settle { items<NewsBean>(square.binding.rvNewsList).isNotEmpty() && square.libraryId != -1 }
        assertTrue(items<NewsBean>(square.binding.rvNewsList).isNotEmpty())
        assertEquals(2, square.libraryId)
        // The menu must have at least five entries.
        assertTrue(square.menuAdapter.items.size >= 5)
        // "在线地图" is not there yet
        val map = square.menuAdapter.items.indexOfFirst { it.name == "在线地图" }
        square.binding.rvMenu.getOnItemClickListener().a(square.binding.rvMenu, map)
        // The map entry opens DevelopActivity.
        assertEquals(DevelopActivity::class.java.name, Screens.startedBy(square)!!.component?.className)
    }

    @Test
    fun scanFromThePublishMenuOpensAnAllowedPage() {
        val main = main()
        // CAMERA is granted, so the scan screen can open without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The publish popup is built and shown directly on the main screen.
        val pop = HomePublishPopWindow(main)
        pop.showPopupWindow()
        pop.findViewById<View>(R.id.layout_scan).performClick()
        val scan = Screens.open(Screens.startedBy(main)!!, ScanActivity::class.java)
        // a code from elsewhere keeps the scanner open
        scan.e("https://elsewhere.example/page")
        // After the first URL the scanner must still not be finishing.
        assertTrue(!scan.isFinishing)
        scan.e("https://wlb.venue-portal.example/pages/venue?id=1")
        // After this URL the scanner must have started DetailActivity with the same URL as webUrl,
        // and must be finishing.
        val web = Screens.startedBy(scan)!!
        assertEquals(DetailActivity::class.java.name, web.component?.className)
        assertEquals("https://wlb.venue-portal.example/pages/venue?id=1", web.getStringExtra("webUrl"))
        assertTrue(scan.isFinishing)
    }
}
