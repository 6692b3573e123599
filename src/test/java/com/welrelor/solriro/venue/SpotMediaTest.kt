/*
 * Opens a scenic spot's page and follows its voice, camera and report sections under Robolectric
 * against the seeded Backend, with a logged-in user. The voice and camera tests pick a row on spot
 * 8's lists, open the activity that row started, post a comment through the input's search action
 * and wait for it in the comment list. The report test first creates today's ticket order for
 * venue 9 through TouristViewModel. Only after that order comes back does it open spot 9, whose
 * first report fragment must count the ticket in hour "8".
 */
package com.welrelor.solriro.venue

import android.content.Intent
import android.view.inputmethod.EditorInfo
import app.tourist.venue.report.ReportFirstFragment
import app.tourist.venue.report.ReportSecondFragment
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.ContactsJrBean
import com.welrelor.solriro.model.bean.Evaluate
import com.welrelor.solriro.model.bean.TicketPost
import com.welrelor.solriro.ui.tourist.MonitorDetailsActivity
import com.welrelor.solriro.ui.tourist.ScenicVoiceActivity
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.welrelor.solriro.ui.tourist.TouristViewModel
import app.login.GsonHolder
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
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.LocalDate

/** A scenic spot's audio guide, live cameras and visitor reports, each reached from the spot's page. */
@RunWith(RobolectricTestRunner::class)
class SpotMediaTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        // The report test reads the customer with UserSession.getUserInfo()!!, which throws unless
        // a user is logged in.
        Screens.logIn()
        // Robolectric's media player plays any address for a minute.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
    }

    private fun spot(venueId: Int): SpotDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SpotDetailsActivity::class.java).putExtra("venueId", venueId)
        return Robolectric.buildActivity(SpotDetailsActivity::class.java, intent).setup().get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun comments(adapter: Any?) = (adapter as x.a.a.f.a<Evaluate, *>).items.map { it.content }

    @Test
    fun aVoiceOfTheGuidePlaysAndTakesComments() {
        val spot = spot(8)
        // Requiring exactly three voices makes index 1 valid and ties the test to spot 8's seeded
        // voices.
        Screens.settle { spot.binding.rvVoice.adapter!!.itemCount == 3 }
        spot.binding.rvVoice.getOnItemClickListener().a(spot.binding.rvVoice, 1)
        // startedBy(spot)!! throws a NullPointerException if selecting the row started no
        // activity.
        val voice = Screens.open(Screens.startedBy(spot)!!, ScenicVoiceActivity::class.java)
        assertEquals("湖心岛", voice.binding.titleBar.title.toString())
        // it opens with its own comments
        Screens.settle { comments(voice.binding.recyclerFirst.adapter).isNotEmpty() }
        // The list must match exactly, so comments belonging to the spot's other voices must not
        // show here.
        assertEquals(listOf("湖心岛讲解生动"), comments(voice.binding.recyclerFirst.adapter))
        Screens.settle { voice.player.isPlaying }
        assertTrue(voice.player.isPlaying)

        voice.binding.inputField.setText("讲得清楚")
        voice.binding.inputField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.settle { "讲得清楚" in comments(voice.binding.recyclerFirst.adapter) }
        assertTrue("讲得清楚" in comments(voice.binding.recyclerFirst.adapter))
    }

    @Test
    fun aCameraShowsItsLivePictureAndTakesComments() {
        val spot = spot(8)
        Screens.settle { spot.binding.rvMonitor.adapter!!.itemCount == 2 }
        spot.binding.rvMonitor.getOnItemClickListener().a(spot.binding.rvMonitor, 0)
        val monitor = Screens.open(Screens.startedBy(spot)!!, MonitorDetailsActivity::class.java)
        Screens.settle { monitor.viewModel.playerInfo.value != null && monitor.binding.rvMonitor.adapter!!.itemCount == 2 }
        // Only the end of the address is compared, so the rest of the seeded stream address does
        // not matter.
        assertTrue(monitor.viewModel.playerInfo.value!!.rtmp.endsWith("camera-1.flv"))

        monitor.binding.etPublishReply.setText("画面清晰")
        monitor.binding.etPublishReply.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.settle { "画面清晰" in comments(monitor.binding.rvCommentList.adapter) }
        assertTrue("画面清晰" in comments(monitor.binding.rvCommentList.adapter))
    }

    @Test
    fun visitorReportsCountTodaysTicketsByHour() {
        // a free ticket for today (venue 9, 08:00-18:00) is paid at once and counts as a visit
        val customer = UserSession.getUserInfo()!!.customer
        // The ticket's window is built from today's ISO date in the JVM's default zone, so today's
        // report includes it.
        val today = LocalDate.now().toString()
        val post = TicketPost(109, 9, 3, 9, 4, 4, customer.id, customer.userName, customer.photo, customer.realName, 1,
            customer.phone, 3, 6, "$today 08:00", "$today 18:00", mutableListOf(ContactsJrBean("王小明", customer.phone, "330102199001011234", 0)))
        val order = TouristViewModel()
        order.createTouristOrder(GsonHolder.gson.toJson(post))
        // The spot page opens only after the order is back, so its report can already count the
        // ticket.
        Screens.settle { order.touristOrder.value != null }

        val spot = spot(9)
        Screens.settle { spot.supportFragmentManager.findFragmentById(R.id.fl_report) is ReportFirstFragment }
        val first = spot.supportFragmentManager.findFragmentById(R.id.fl_report) as ReportFirstFragment
        Screens.settle { first.mViewModel.ticketReport.value != null }
        val hours = first.mViewModel.ticketReport.value!!.ticketByVenueHours
        // The check is at least one, not exactly one, because other tickets in the same hour may
        // also count. The ticket's 08:00 start puts it in hour "8".
        assertTrue(hours.any { it.hours == "8" && it.ucNo >= 1 })

        // Selecting tab index 1 must swap the report container to the second fragment.
        spot.binding.tabReport.getTabAt(1)!!.select()
        Screens.settle { spot.supportFragmentManager.findFragmentById(R.id.fl_report) is ReportSecondFragment }
        assertTrue(spot.supportFragmentManager.findFragmentById(R.id.fl_report) is ReportSecondFragment)
    }
}
