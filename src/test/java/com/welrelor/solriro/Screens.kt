package com.welrelor.solriro

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.recyclerview.widget.RecyclerView
import app.data.EventBus
import app.navigation.ActivityStack
import com.alipay.sdk.app.PayTask
import com.welrelor.solriro.ui.login.LoginViewModel
import i.a.a.e.session.UserSession
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Drives the app as a user would: lets the main looper and the stand-in's answers settle, and opens
 * the activity that the current one started.
 */
object Screens {

    /**
     * Forgets the screens of an earlier test: Robolectric never destroys them, so their activity
     * stack entries and event subscriptions would otherwise still answer; nor does an Alipay paid
     * answer that an earlier test asked for and never used.
     */
    fun reset() {
        ActivityStack.activities.clear()
        PayTask::class.java.getDeclaredField("paid").apply { isAccessible = true }.setBoolean(null, false)
        val subscribers = EventBus::class.java.getDeclaredField("subscribers").apply { isAccessible = true }
        (subscribers.get(EventBus) as Map<*, *>).keys.toList().forEach { EventBus.unregister(it as String) }
    }

    /**
     * Takes down every window the test left open (its activities and popups): a popup's layout listener left
     * attached would otherwise run in the next test's first frame, before that test has an application.
     */
    fun closeWindows() {
        val windows = WindowManagerGlobal.getInstance()
        windows.windowViews.toList().forEach { windows.removeView(it, true) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs a seeded user in through the app's own login and waits until the session holds the user. */
    fun logIn(phone: String = "13800000001", password: String = "123456") {
        UserSession.cachedUserInfo = null
        LoginViewModel().login(phone, password)
        settle { UserSession.cachedUserInfo != null }
    }

    /** Runs the main looper until [done] holds, giving background work (network, event bus) time to land. */
    fun settle(timeoutMs: Long = 5000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + timeoutMs
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row at [position] of [list], scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        settle(2000) { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The next activity that the app started (from [from] or any other of its screens), or null. */
    fun startedBy(from: Activity): Intent? = shadowOf(from.application).nextStartedActivity

    fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        require(intent.component?.className == cls.name) { "started ${intent.component?.className}, expected ${cls.name}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}
