/*
 * Drives the strategy square screen, built with no extras, through three steps in turn. It first
 * waits for the topic tabs and cards and checks the tab titles and that the cards span several
 * topics. It then selects one topic tab and expects only that topic's cards. Finally it opens the
 * first card and checks that the detail screen gets its id and shows its title.
 */
package com.welrelor.solriro.strategy

import com.welrelor.solriro.Backend
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.StrategyContent
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import com.welrelor.solriro.ui.strategy.StrategyShareActivity
import i.a.a.e.session.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The strategy square (攻略分享). The home tab reaches it through the module centre's "introduction"
 * module (MediaUtils.jumpToModule), which opens it without extras, as the test does.
 */
@RunWith(RobolectricTestRunner::class)
class StrategySquareTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        UserSession.cachedUserInfo = null
    }

    @Test
    fun topicTabsNarrowTheSquareAndAStrategyOpens() {
        val square = Robolectric.buildActivity(StrategyShareActivity::class.java).setup().get()
        val cards: () -> List<StrategyContent> = { square.strategyShareAdapter.items }
        // The test goes on only when there is more than one tab and at least one card; the extra
        // settle(500) call after it gives later updates time before the tab titles are read.
        Screens.settle { square.binding.tabs.tabCount > 1 && cards().isNotEmpty() }
        Screens.settle(500)
        assertEquals(listOf("全部", "周末游", "城市漫步", "美食地图"),
            (0 until square.binding.tabs.tabCount).map { square.binding.tabs.getTabAt(it)!!.text.toString() })
        assertTrue(cards().map { it.topicId }.distinct().size > 1)

        // Tab index 2 is the third title, 城市漫步, whose cards carry topicId 2, so the all-match
        // check fails if any card from another topic remains.
        square.binding.tabs.getTabAt(2)!!.select()
        Screens.settle { cards().isNotEmpty() && cards().all { it.topicId == 2 } }
        assertTrue(cards().isNotEmpty() && cards().all { it.topic == "城市漫步" })

        // The id is read before the tap so it can be matched against the detail screen's
        // strategyId.
        val id = cards()[0].id
        square.binding.rvShareList.getOnItemClickListener().a(square.binding.rvShareList, 0)
        val detail = Screens.open(Screens.startedBy(square)!!, StrategyDetailsActivity::class.java)
        assertEquals(id, detail.strategyId)
        Screens.settle { detail.binding.tvTitle.text.isNotEmpty() }
        assertEquals(cards()[0].title, detail.binding.tvTitle.text.toString())
    }
}
