/*
 * Checks that splash banners, privacy agreement links and file uploads all go through the server
 * that Backend.server starts, which the app reaches through its API base-URL property. Each screen
 * test builds SplashActivity with Robolectric. It then waits with Screens.settle until network
 * results have landed on the main looper, and only then asserts on views, preferences or started
 * intents.
 */
package com.welrelor.solriro

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.navigation.ActivityStack
import com.welrelor.solriro.common.widget.CircleTimerView
import com.welrelor.solriro.ui.common.CommonRepository
import com.welrelor.solriro.ui.common.privacy.PrivacyActivity
import com.welrelor.solriro.ui.detail.DetailWebViewActivity
import com.welrelor.solriro.ui.splash.SplashActivity
import com.welrelor.solriro.ui.splash.SplashViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The start's data comes from the backend stand-in through the app's API setting. */
@RunWith(RobolectricTestRunner::class)
class BackendTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        // Touching the lazy server starts it and sets the base-URL property before any API call in
        // this test; reset then drops activity stack entries and event subscribers left behind by
        // earlier tests.
        Backend.server
        Screens.reset()
    }

    @Test
    fun splashBannerComesFromTheStandIn() {
        // Storing showPrivacyDialog as 1 marks the privacy prompt as already agreed, so the splash
        // goes straight to its banners and countdown instead of starting PrivacyActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_settings", Context.MODE_PRIVATE)
            .edit().putInt("showPrivacyDialog", 1).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val banners = ViewModelProvider(splash)[SplashViewModel::class.java].bannerInfo
        Screens.settle { banners.value != null }
        // The first banner's image URL starts with the server's base URL, which shows the banner
        // list was fetched from Backend.server.
        val first = banners.value!!.content[0]
        assertTrue(first.img.startsWith(Backend.server.baseUrl()))
        assertTrue(splash.findViewById<CircleTimerView>(R.id.timer_view).animatorSet != null)
    }

    @Test
    fun privacyLinksOpenTheStandInsAgreements() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val privacy = Screens.open(Screens.startedBy(splash)!!, PrivacyActivity::class.java)
        val settings = privacy.getSharedPreferences("sp_settings", Context.MODE_PRIVATE)
        // The privacy page fetches its agreement URLs in the background and stores them in
        // sp_settings, so the spans are checked only once privacyAgreement is non-empty.
        Screens.settle { settings.getString("privacyAgreement", "")!!.isNotEmpty() }
        val text = privacy.findViewById<TextView>(R.id.tv_title).text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The title carries two ClickableSpans; clicking the first one starts
        // DetailWebViewActivity with webUrl equal to the stored privacyAgreement and the
        // net-agreement title.
        assertEquals(2, links.size)
        links[0].onClick(privacy.findViewById(R.id.tv_title))
        val web = Screens.open(Screens.startedBy(privacy)!!, DetailWebViewActivity::class.java)
        val url = web.intent.getStringExtra("webUrl")!!
        assertEquals(settings.getString("privacyAgreement", ""), url)
        assertTrue(url.startsWith(Backend.server.baseUrl()))
        assertEquals(privacy.getString(R.string.lg_net_agreement), web.intent.getStringExtra("webTitle"))
    }

    @Test
    fun uploadReturnsAPathThatReadsBackTheSameBytes() {
        // Each byte is its index times 7, truncated to a byte, so index 40 gives 280, stored as
        // 24; a byte-for-byte comparison then catches any reordering or truncation in the round
        // trip.
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val file = File.createTempFile("upload", ".jpg").apply { writeBytes(bytes) }
        // uploadSingleFile suspends, so runBlocking waits for the returned path, which is then
        // fetched directly with OkHttp rather than through the app.
        val path = runBlocking { CommonRepository().uploadSingleFile(file) }
        val read = OkHttpClient().newCall(Request.Builder().url(path).build()).execute().body!!.bytes()
        assertArrayEquals(bytes, read)
    }
}
