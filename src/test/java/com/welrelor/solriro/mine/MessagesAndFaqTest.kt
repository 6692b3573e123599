/*
 * Checks the FAQ list, and the system message list with its details screen. Each test waits until
 * the data has loaded and then reads the rows straight from the list's adapter.
 */
package com.welrelor.solriro.mine

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityStack
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.BarNotifyInfo
import com.welrelor.solriro.model.bean.ProblemBean
import com.welrelor.solriro.ui.settings.CommonProblemActivity
import com.welrelor.solriro.ui.settings.SystemMessageDetailsActivity
import com.welrelor.solriro.ui.settings.SystemMessageListActivity
import me.jingbin.library.ByRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The FAQ page and the system messages (list, then a message's details). */
@RunWith(RobolectricTestRunner::class)
class MessagesAndFaqTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        Screens.logIn()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> items(list: RecyclerView) = (list.adapter as x.a.a.f.a<T, *>).items

    @Test
    fun faqListsTheQuestionsAndAnswers() {
        val faq = Robolectric.buildActivity(CommonProblemActivity::class.java).setup().get()
        val list = faq.findViewById<ByRecyclerView>(R.id.rv_problem)
        Screens.settle { items<ProblemBean>(list).isNotEmpty() }
        // Expects exactly 11 entries, the FAQ count of the seeded backend.
        assertEquals(11, items<ProblemBean>(list).size)
        assertTrue(items<ProblemBean>(list).any { it.title == "如何注册账号？" })
    }

    @Test
    fun systemMessagesListTheUsersNoticesAndOpenOne() {
        val screen = Robolectric.buildActivity(SystemMessageListActivity::class.java).setup().get()
        val list = screen.binding.list
        Screens.settle { items<BarNotifyInfo>(list).isNotEmpty() }
        val messages = items<BarNotifyInfo>(list)
        // Every listed message must belong to customer 1 and have type 0, which shows that the
        // list holds only the logged-in user's notices.
        assertTrue(messages.all { it.cusId == 1 && it.type == 0 })
        val index = messages.indexOfFirst { it.title == "五一开放时间调整" }
        assertTrue(index >= 0)

        // Calls the item-click listener with the found row's index, and the details screen is then
        // built from the intent that was started.
        list.getOnItemClickListener().a(list, index)
        val details = Screens.open(Screens.startedBy(screen)!!, SystemMessageDetailsActivity::class.java)
        // The details screen fills its title only after loading, so the test waits before
        // comparing it.
        Screens.settle { details.binding.tvTitle.text.isNotEmpty() }
        assertEquals("五一开放时间调整", details.binding.tvTitle.text.toString())
        assertTrue(details.findViewById<TextView>(R.id.content).text.isNotEmpty())
    }
}
