/*
 * Drives the app under Robolectric from launch to the module centre in one test and writes a PNG
 * of each screen it reaches. Each step waits for the previous screen before acting. After the
 * agree tap the test waits for the splash timer's animation and then advances by its whole
 * countdown. The main screen is captured only once both home lists have items. shot renders
 * whatever the activity's window holds at that moment.
 */
package com.welrelor.solriro

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.welrelor.solriro.common.widget.CircleTimerView
import com.welrelor.solriro.ui.common.privacy.PrivacyActivity
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.main.home.HomeFragment2
import com.welrelor.solriro.ui.main.home.ModelListActivity
import com.welrelor.solriro.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): launches the launcher activity against the backend stand-in, goes
 * through what a new user sees (privacy page, agree, splash countdown, main screen with its home tab, the module
 * centre it opens) and saves a screenshot of each screen under target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTour {

    @Test
    fun tour() {
        println("backend stand-in at ${Backend.server.baseUrl()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shot(splash, "1-splash")
        // The !! fails the test at once when startedBy returns null.
        val privacy = Screens.open(Screens.startedBy(splash)!!, PrivacyActivity::class.java)
        Screens.settle(3000)
        shot(privacy, "2-privacy")
        privacy.findViewById<TextView>(R.id.first_action).performClick()
        val timer = splash.findViewById<CircleTimerView>(R.id.timer_view)
        Screens.settle { timer.animatorSet != null }
        Screens.advance(1000)
        Screens.settle(2000)
        shot(splash, "3-countdown")
        // Advancing by countDownSeconds times 1000 ms, for example 5000 ms for a five-second
        // timer, runs the countdown to its end, after which splash is expected to have started
        // MainActivity.
        Screens.advance(timer.countDownSeconds * 1000L)
        val main = Screens.open(Screens.startedBy(splash)!!, MainActivity::class.java)
        // single() throws unless exactly one HomeFragment2 is attached, which ties the test to
        // that home tab.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment2>().single()
        Screens.settle { (home.binding.rvVenue.adapter?.itemCount ?: 0) > 0 && (home.binding.rvModelList.adapter?.itemCount ?: 0) > 0 }
        Screens.settle(1000)
        shot(main, "4-main")
        home.binding.modelEntry.performClick()
        val modules = Screens.open(Screens.startedBy(main)!!, ModelListActivity::class.java)
        Screens.settle(3000)
        shot(modules, "5-module-centre")
    }

    private fun shot(activity: Activity, name: String) {
        val decor: View = activity.window.decorView
        val w = 1080
        val h = 1920
        // Measuring and laying out at exactly 1080 by 1920 pixels gives every screenshot the same
        // size, whatever display is configured.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // Real pixels come out because the class runs in NATIVE graphics mode; Robolectric's
        // legacy graphics would leave the bitmap empty.
        decor.draw(Canvas(bitmap))
        // The path is relative to the working directory, and mkdirs creates the folder on first
        // use.
        val file = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
