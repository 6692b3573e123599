/*
 * Robolectric tests of the Mine tab's lists of likes and comments the user received. Each test
 * starts logged in, switches MainActivity's bottom navigation to the Mine tab, taps an entry,
 * waits for that screen's adapter to fill, checks the rows, then follows the first row to
 * StrategyDetailsActivity. fromMineTab and opensTheStrategy hold the shared navigation. The
 * Screens helpers keep state across tests, so setUp resets it and logs in again before each test,
 * and closeWindows runs after each one.
 */
package com.welrelor.solriro.mine

import android.app.Activity
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.StrategyCommentBean
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.main.profile.MineFragment
import com.welrelor.solriro.ui.settings.CommentListActivity
import com.welrelor.solriro.ui.settings.ZanListActivity
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import me.jingbin.library.ByRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What others did to 小明's strategies, from the Mine tab: the likes and the comments he received. */
@RunWith(RobolectricTestRunner::class)
class MyActivityTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        // Only reading Backend.server forces any initialisation that property performs, and it
        // happens before Screens.reset and logIn; the value itself is unused.
        Backend.server
        Screens.reset()
        Screens.logIn()
    }

    /** Taps [entry] of the Mine tab and returns the screen it started. */
    private fun <T : Activity> fromMineTab(entry: Int, cls: Class<T>): Pair<MainActivity, T> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_mine
        // The entry views are looked up on the activity, so the test waits until the fragment
        // manager holds a MineFragment before clicking one.
        Screens.settle { main.supportFragmentManager.fragments.any { it is MineFragment } }
        main.findViewById<View>(entry).performClick()
        // startedBy gives the intent that main started, and the non-null assertion fails here if
        // the tap started nothing; open then builds that intent as the requested screen class.
        return main to Screens.open(Screens.startedBy(main)!!, cls)
    }

    /** Taps the first row of [list] and follows it to the strategy, which shows [items]' first strategy. */
    private fun opensTheStrategy(from: Activity, list: ByRecyclerView, items: List<StrategyCommentBean>) {
        list.getOnItemClickListener().a(list, 0)
        val detail = Screens.open(Screens.startedBy(from)!!, StrategyDetailsActivity::class.java)
        // The detail screen must receive the id of the row that was tapped. Its title is compared
        // only after it has loaded, against the seeded first strategy.
        assertEquals(items[0].buzId, detail.strategyId)
        Screens.settle { detail.binding.tvTitle.text.isNotEmpty() }
        assertEquals("攻略 1：湖边骑行", detail.binding.tvTitle.text.toString())
    }

    @Test
    fun likesReceivedOpenTheLikedStrategy() {
        val (_, zans) = fromMineTab(R.id.ll_zan, ZanListActivity::class.java)
        Screens.settle { zans.zanCommentAdapter.items.isNotEmpty() }
        val likes = zans.zanCommentAdapter.items
        // 小红 and 旅行家老王 liked 小明's first strategy; his own likes are not listed
        assertTrue(likes.map { it.cusName }.containsAll(listOf("小红", "旅行家老王")))
        // Every row must come from a user other than cusId 1 and carry the like text, so the
        // user's own likes never appear in this list.
        assertTrue(likes.all { it.cusId != 1 && it.content == "赞了你的攻略" })
        opensTheStrategy(zans, zans.binding.list, likes)
    }

    @Test
    fun commentsReceivedOpenTheCommentedStrategy() {
        val (_, comments) = fromMineTab(R.id.ll_comment, CommentListActivity::class.java)
        Screens.settle { comments.zanCommentAdapter.items.isNotEmpty() }
        val received = comments.zanCommentAdapter.items
        assertTrue(received.map { it.content }.containsAll(listOf("路线很实用！", "收藏了，周末就去。")))
        // The same exclusion applies to comments: no received comment may come from cusId 1.
        assertTrue(received.none { it.cusId == 1 })
        opensTheStrategy(comments, comments.findViewById(R.id.rv_notify_list), received)
    }
}
