/*
 * Follows the launch from SplashActivity. On a first start it opens PrivacyActivity, whose agree
 * and disagree actions decide whether the splash countdown runs or both screens finish. The
 * showPrivacyDialog value in sp_settings carries that choice between launches: 1 skips the privacy
 * page and 0 records a refusal. Screens.advance moves the main looper past the countdown, so the
 * splash starts MainActivity.
 */
package com.welrelor.solriro

import android.content.Context
import android.widget.TextView
import app.navigation.ActivityStack
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welrelor.solriro.common.widget.CircleTimerView
import com.welrelor.solriro.ui.common.privacy.PrivacyActivity
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.main.home.HomeFragment2
import com.welrelor.solriro.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        // Starting Backend.server sets the API base URL first; reset drops screens and subscribers
        // from earlier tests, so startedBy and events reflect only this test.
        Backend.server
        Screens.reset()
    }

    private fun settings() = RuntimeEnvironment.getApplication().getSharedPreferences("sp_settings", Context.MODE_PRIVATE)

    @Test
    fun firstLaunchShowsPrivacyThenAgreeingCountsDownToMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val privacy = Screens.open(Screens.startedBy(splash)!!, PrivacyActivity::class.java)
        val text = privacy.findViewById<TextView>(R.id.tv_title).text.toString()
        assertTrue(text.contains(privacy.getString(R.string.lg_net_agreement)))
        // the agreement links come from the stand-in
        Screens.settle { settings().getString("privacyAgreement", "")!!.isNotEmpty() }
        // Both agreement URLs are written to sp_settings once fetched; the user agreement is
        // checked to be an http URL.
        assertTrue(settings().getString("userAgreement", "")!!.startsWith("http"))

        // first_action is the agree button: it finishes the privacy page and stores
        // showPrivacyDialog as 1, after which the splash starts its timer.
        privacy.findViewById<TextView>(R.id.first_action).performClick()
        assertTrue(privacy.isFinishing)
        assertEquals(1, settings().getInt("showPrivacyDialog", 0))
        val timer = splash.findViewById<CircleTimerView>(R.id.timer_view)
        Screens.settle { timer.animatorSet != null }
        assertNotNull("agreeing starts the splash countdown", timer.animatorSet)

        // Advancing by countDownSeconds times 1000 plus 500 ms, for example 3500 ms for a 3-second
        // timer, lets the countdown finish on the looper so the splash starts MainActivity.
        Screens.advance(timer.countDownSeconds * 1000L + 500)
        val main = Screens.open(Screens.startedBy(splash)!!, MainActivity::class.java)
        assertEquals(5, main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.size())
        // the home tab is the home page with the module grid, filled from the stand-in
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment2>().single()
        // The module grid fills in the background, so the test waits until the adapter has rows
        // and then expects exactly four modules from the server.
        Screens.settle { (home.binding.rvModelList.adapter?.itemCount ?: 0) > 0 }
        assertEquals(4, home.binding.rvModelList.adapter!!.itemCount)
    }

    @Test
    fun laterLaunchGoesStraightToTheCountdown() {
        settings().edit().putInt("showPrivacyDialog", 1).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val timer = splash.findViewById<CircleTimerView>(R.id.timer_view)
        assertNotNull(timer.animatorSet)
        Screens.advance(timer.countDownSeconds * 1000L + 500)
        // no privacy page in between: the countdown leads to the main screen
        Screens.open(Screens.startedBy(splash)!!, MainActivity::class.java)
        // Once the MainActivity intent has been taken, no other start remains, so no privacy page
        // was queued before it.
        assertNull(Screens.startedBy(splash))
    }

    @Test
    fun disagreeingClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val privacy = Screens.open(Screens.startedBy(splash)!!, PrivacyActivity::class.java)
        privacy.findViewById<TextView>(R.id.second_action).performClick()
        assertTrue(splash.isFinishing)
        assertTrue(privacy.isFinishing)
        // second_action refuses: both screens finish and showPrivacyDialog is written as 0;
        // reading it with a default of -1 means an absent value would fail.
        assertEquals(0, settings().getInt("showPrivacyDialog", -1))
    }
}
