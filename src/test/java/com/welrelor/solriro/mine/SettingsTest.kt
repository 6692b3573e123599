/*
 * Robolectric tests of SettingsActivity and the ModifyUserActivity it opens. Profile edits are
 * saved, then read back by logging in again. The birthday row is driven through its picker dialog.
 * The push switch is checked against its confirmation dialog. Logout is checked against the
 * session, the stored preferences and the next screen started. modifyUser and editProfile share
 * the path from settings to the editor. The profile test writes the seeded values back at its end
 * because every test logs in as the same account.
 */
package com.welrelor.solriro.mine

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.navigation.ActivityStack
import com.welrelor.solriro.Backend
import com.welrelor.solriro.Screens
import com.welrelor.solriro.ui.login.LoginActivity
import com.welrelor.solriro.ui.login.LoginViewModel
import com.welrelor.solriro.ui.settings.ModifyUserActivity
import com.welrelor.solriro.ui.settings.SettingsActivity
import i.a.a.e.session.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The settings screen: editing the profile, and logging out. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        Screens.logIn()
    }

    /**
     * These are the "sp_user_info" preferences that logout must clear. The later read defaults
     * "userInfo" to an empty string, so a removed key and a blank value both pass.
     */
    private fun userPrefs() = RuntimeEnvironment.getApplication().getSharedPreferences("sp_user_info", Context.MODE_PRIVATE)

    private fun modifyUser(): ModifyUserActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(com.welrelor.solriro.R.id.layout_modify_user).performClick()
        // The tap on layout_modify_user must have started an activity; the non-null assertion
        // fails otherwise.
        return Screens.open(Screens.startedBy(settings)!!, ModifyUserActivity::class.java)
    }

    private fun editProfile(name: String, slogan: String): ModifyUserActivity {
        val edit = modifyUser()
        edit.binding.etName!!.setText(name)
        edit.binding.etSignature!!.setText(slogan)
        // The save is triggered by calling the title bar's right-click callback directly rather
        // than through a touch. The editor finishing is what the test waits on as the end of the
        // save.
        edit.binding.titleBar.onTitleBarListener!!.onRightClick(edit.binding.titleBar)
        Screens.settle { edit.isFinishing }
        assertTrue(edit.isFinishing)
        return edit
    }

    @Test
    fun editingTheProfileSavesItOnTheServer() {
        editProfile("小明同学", "爱运动，爱旅行")
        // a fresh login reads the saved profile back from the server
        UserSession.cachedUserInfo = null
        LoginViewModel().login("13800000001", "123456")
        // The wait ends once the new name is visible, which also proves the login finished.
        Screens.settle { UserSession.cachedUserInfo?.customer?.userName == "小明同学" }
        assertEquals("小明同学", UserSession.cachedUserInfo!!.customer.userName)
        assertEquals("爱运动，爱旅行", UserSession.cachedUserInfo!!.customer.slogan)
        // the birthday, sent with a midnight time, comes back as the date the screen shows
        assertEquals("1990-01-01", UserSession.cachedUserInfo!!.customer.birthDateStr)
        // put the seed's profile back for the other tests
        editProfile("小明", "爱旅行的小明")
    }

    @Test
    fun theBirthdayIsPickedFromItsRow() {
        val edit = modifyUser()
        (edit.binding.tvBirthday.parent as android.view.View).performClick()
        // Clicking the birthday row must show a dialog; the non-null assertion fails if it does
        // not.
        val picker = ShadowDialog.getLatestDialog()!!
        assertTrue(picker.isShowing)
        picker.findViewById<android.view.View>(com.welrelor.solriro.R.id.tvSubmit).performClick()
        // The picker is submitted without being changed, so the row shows the same 1990-01-01 that
        // the profile test gets back from the server.
        assertEquals("1990-01-01", edit.binding.tvBirthday.text.toString())
    }

    @Test
    fun thePushSwitchStaysOffWhenItsDialogIsCancelled() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val switch = settings.findViewById<android.widget.CompoundButton>(com.welrelor.solriro.R.id.layout_switch)
        switch.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Cancelling the confirmation dialog must leave the switch off even though the click
        // toggled it.
        assertFalse(switch.isChecked)
        switch.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(300)
        // Only the positive button lets the switch end up on, after the short fixed settle.
        assertTrue(switch.isChecked)
    }

    @Test
    fun loggingOutClearsTheUserAndOpensLogin() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(com.welrelor.solriro.R.id.tv_logout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(300)
        // Logout must clear three things: the cached session, the stored "userInfo" entry, and the
        // current screen, which gives way to a started LoginActivity.
        assertNull(UserSession.cachedUserInfo)
        assertEquals("", userPrefs().getString("userInfo", ""))
        assertEquals(LoginActivity::class.java.name, Screens.startedBy(settings)!!.component!!.className)
    }
}
