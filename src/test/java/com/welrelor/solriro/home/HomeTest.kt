package com.welrelor.solriro.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.listener.OrgSelectDialog
import app.navigation.ActivityStack
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.common.widget.pop.HomePublishPopWindow
import com.welrelor.solriro.model.bean.NewsBean
import com.welrelor.solriro.model.bean.Organization
import com.welrelor.solriro.model.bean.StrategyContent
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.common.ui.DevelopActivity
import com.welrelor.solriro.ui.detail.DetailActivity
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.main.home.HomeFragment4
import com.welrelor.solriro.ui.main.home.ModelListActivity
import com.welrelor.solriro.ui.main.home.TabFirstFragment
import com.welrelor.solriro.ui.main.home.TabSecondFragment
import com.welrelor.solriro.ui.main.home.TabThirdFragment
import com.welrelor.solriro.ui.main.home.area.SelectAreaActivity
import com.welrelor.solriro.ui.main.home.news.NewsDetailsActivity
import com.welrelor.solriro.ui.main.home.news.NewsListActivity
import com.welrelor.solriro.ui.main.home.scan.ScanActivity
import com.welrelor.solriro.ui.main.home.sqare.CultureSqareActivity
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import i.a.a.e.session.OrganizationHolder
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

/** Home jobs: the home tab and its three pages, the organisation picker, news, areas, modules, the culture square, scanning. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        UserSession.cachedUserInfo = null
        OrganizationHolder.cachedOrganization = null
    }

    private fun settings() = app.getSharedPreferences("sp_settings", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    private fun <T> items(list: RecyclerView): List<T> = (list.adapter as x.a.a.f.a<T, *>).items

    private fun <T : android.app.Activity> open(cls: Class<T>, vararg extras: Pair<String, Int>): T {
        val intent = Intent(app, cls)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private inline fun <reified F> MainActivity.fragment(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun homeTabShowsRecommendedFollowedAndNearby() {
        Screens.logIn()
        val main = main()
        val home = main.fragment<HomeFragment4>()
        // recommended: banner and strategies of the organisation
        val first = main.fragment<TabFirstFragment>()
        Screens.settle { items<StrategyContent>(first.binding.rvStrategy).isNotEmpty() && first.binding.banner.visibility == View.VISIBLE }
        assertTrue(items<StrategyContent>(first.binding.rvStrategy).isNotEmpty())
        assertEquals(View.VISIBLE, first.binding.banner.visibility)
        first.binding.rvStrategy.getOnItemClickListener().a(first.binding.rvStrategy, 0)
        val started = Screens.startedBy(main)!!
        assertEquals(StrategyDetailsActivity::class.java.name, started.component?.className)
        assertEquals(items<StrategyContent>(first.binding.rvStrategy)[0].id, started.getIntExtra("strategyId", -1))
        // liking the first strategy is stored by the stand-in: a reload shows it liked
        val liked = items<StrategyContent>(first.binding.rvStrategy)[0]
        val likes = liked.dzCount
        val wasLiked = liked.isDz == 1
        first.binding.rvStrategy.getOnItemChildClickListener().b(View(main).apply { id = R.id.ll_dz }, 0)
        assertEquals(if (wasLiked) 0 else 1, liked.isDz)
        Screens.settle(1000)
        first.loadStrategyList()
        Screens.settle { items<StrategyContent>(first.binding.rvStrategy).firstOrNull { it.id == liked.id }?.let { it !== liked } == true }
        val reloaded = items<StrategyContent>(first.binding.rvStrategy).first { it.id == liked.id }
        assertEquals(if (wasLiked) 0 else 1, reloaded.isDz)
        assertEquals(if (wasLiked) likes - 1 else likes + 1, reloaded.dzCount)

        // followed: the strategies of the users that 小明 follows (旅行家老王)
        home.binding.tvTabSecond.performClick()
        val second = main.fragment<TabSecondFragment>()
        Screens.settle { items<StrategyContent>(second.binding.rvStrategy).isNotEmpty() }
        assertTrue(items<StrategyContent>(second.binding.rvStrategy).all { it.cusId == 3 })

        // nearby: scenic spots first, then sports venues
        home.binding.tvTabThird.performClick()
        assertEquals(2, home.binding.viewPager.currentItem)
        val third = main.fragment<TabThirdFragment>()
        Screens.settle { items<VenueOneContent>(third.binding.recyclerTop).isNotEmpty() }
        assertTrue(items<VenueOneContent>(third.binding.recyclerTop).all { it.category == 3 })
        third.binding.recyclerTop.getOnItemClickListener().a(third.binding.recyclerTop, 0)
        assertEquals(SpotDetailsActivity::class.java.name, Screens.startedBy(main)!!.component?.className)
        third.binding.tabLayout.getTabAt(1)!!.select()
        Screens.settle { items<VenueOneContent>(third.binding.recyclerBottom).any { it.category == 2 } }
        assertTrue(items<VenueOneContent>(third.binding.recyclerBottom).all { it.category == 2 })
    }

    @Test
    fun choosingAnOrganisationChangesTheRegion() {
        val main = main()
        val home = main.fragment<HomeFragment4>()
        // the first tap selects the region page, the second opens the picker
        home.binding.tvTabThird.performClick()
        home.binding.tvTabThird.performClick()
        Screens.settle { main.supportFragmentManager.fragments.any { it is OrgSelectDialog } }
        val dialog = main.fragment<OrgSelectDialog>()
        Screens.settle { dialog.orgListAdapter.items.size == 3 }
        val index = dialog.orgListAdapter.items.indexOfFirst { it.region == "滨江区" }
        dialog.binding!!.recyclerView.getOnItemClickListener().a(dialog.binding!!.recyclerView, index)
        Screens.settle { home.binding.tvTabThird.text == "滨江区" }
        assertEquals("滨江区", home.binding.tvTabThird.text.toString())
        assertEquals(10, settings().getInt("", 9))
        assertTrue(settings().getString("orgInfo", "")!!.contains("滨江文旅"))
    }

    @Test
    fun newsListPagesAndOpensAnItem() {
        val list = open(NewsListActivity::class.java)
        Screens.settle { items<NewsBean>(list.binding.list).size == 10 }
        assertEquals(10, items<NewsBean>(list.binding.list).size)
        // the next page brings the remaining items of the organisation, after the first ten
        list.currentPage++
        list.loadNewsList()
        Screens.settle { items<NewsBean>(list.binding.list).size > 10 }
        val all = items<NewsBean>(list.binding.list)
        assertTrue(all.size > 10)
        assertEquals(all.size, all.map { it.id }.distinct().size)

        list.binding.list.getOnItemClickListener().a(list.binding.list, 0)
        val id = items<NewsBean>(list.binding.list)[0].id
        val details = Screens.open(Screens.startedBy(list)!!, NewsDetailsActivity::class.java)
        assertEquals(id, details.newsId)
        Screens.settle { details.binding.tvTitle.text.isNotEmpty() }
        assertEquals(items<NewsBean>(list.binding.list)[0].title, details.binding.tvTitle.text.toString())
        assertTrue(details.binding.tvBrowse.text.endsWith("人浏览"))
    }

    @Test
    fun selectAreaStoresTheChosenOrganisation() {
        val area = open(SelectAreaActivity::class.java)
        Screens.settle { area.orgListAdapter.items.size == 3 }
        val index = area.orgListAdapter.items.indexOfFirst { it.region == "山区县" }
        area.binding.list.getOnItemClickListener().a(area.binding.list, index)
        assertTrue(area.isFinishing)
        assertEquals(11, settings().getInt("", 9))
        assertEquals("山区县", OrganizationHolder.getOrganization()!!.region)
    }

    @Test
    fun moduleCentreListsModulesAndOpensOne() {
        val models = open(ModelListActivity::class.java)
        val list = models.findViewById<RecyclerView>(R.id.list)!!
        Screens.settle { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(list.adapter!!.itemCount > 0)
        // the grid of the first group opens its module (an unknown code shows the in-development page)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        val grid = list.getChildAt(0).findViewById<me.jingbin.library.ByRecyclerView>(R.id.modellist_recycle)!!
        grid.getOnItemClickListener().a(grid, 0)
        assertTrue(Screens.startedBy(models) != null)
    }

    @Test
    fun cultureSquareShowsBannerMenuAndNews() {
        val square = open(CultureSqareActivity::class.java)
        Screens.settle { items<NewsBean>(square.binding.rvNewsList).isNotEmpty() && square.libraryId != -1 }
        assertTrue(items<NewsBean>(square.binding.rvNewsList).isNotEmpty())
        assertEquals(2, square.libraryId)
        assertTrue(square.menuAdapter.items.size >= 5)
        // "在线地图" is not there yet
        val map = square.menuAdapter.items.indexOfFirst { it.name == "在线地图" }
        square.binding.rvMenu.getOnItemClickListener().a(square.binding.rvMenu, map)
        assertEquals(DevelopActivity::class.java.name, Screens.startedBy(square)!!.component?.className)
    }

    @Test
    fun scanFromThePublishMenuOpensAnAllowedPage() {
        val main = main()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val pop = HomePublishPopWindow(main)
        pop.showPopupWindow()
        pop.findViewById<View>(R.id.layout_scan).performClick()
        val scan = Screens.open(Screens.startedBy(main)!!, ScanActivity::class.java)
        // a code from elsewhere keeps the scanner open
        scan.e("https://elsewhere.example/page")
        assertTrue(!scan.isFinishing)
        scan.e("https://wlb.venue-portal.example/pages/venue?id=1")
        val web = Screens.startedBy(scan)!!
        assertEquals(DetailActivity::class.java.name, web.component?.className)
        assertEquals("https://wlb.venue-portal.example/pages/venue?id=1", web.getStringExtra("webUrl"))
        assertTrue(scan.isFinishing)
    }
}
