/*
 * Drives each login path a guest can take, starting from MainActivity's Mine tab, where the
 * collections entry is gated and opens LoginActivity. Every successful path ends with the same
 * three checks: the stored user JSON in sp_user_info, the name shown on the Mine tab, and the gate
 * now opening MyCollectActivity. SMS codes are read from Backend.server after a screen asks for
 * one. New accounts use phones built from a shared counter, so each test gets a number the server
 * has not seen. The password-reset test restores the seeded password so that later tests can still
 * log in with it.
 */
package com.welrelor.solriro.account

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.igexin.sdk.GTIntentService
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.welrelor.solriro.Backend
import com.welrelor.solriro.R
import com.welrelor.solriro.Screens
import com.welrelor.solriro.common.service.DemoIntentService
import com.welrelor.solriro.ui.login.LoginActivity
import com.welrelor.solriro.ui.login.LoginCodeActivity
import com.welrelor.solriro.ui.login.LoginPasswordActivity
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.main.profile.MyCollectActivity
import com.welrelor.solriro.ui.register.RegisterActivity
import com.welrelor.solriro.ui.settings.BindPhoneActivity
import com.welrelor.solriro.ui.settings.ForgetPasswordActivity
import com.welrelor.solriro.wxapi.WXEntryActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The logins as a guest meets them: the Mine tab's "my collections" entry is behind the login gate,
 * which opens LoginActivity (checkLogin: back to the caller afterwards); from there the one-click,
 * password, SMS-code, WeChat, register and forgot-password paths.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Set by gate and replaced after registration, so assertLoggedIn always checks the Mine tab of
     * the current main screen.
     */
    private lateinit var main: MainActivity

    companion object {
        /**
         * Appended to the phone numbers in the bind and register tests; because it lives in the
         * companion, it keeps counting across tests in the same JVM, so no number repeats.
         */
        private var registrations = 0
    }

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
        // Clearing the cached user makes the session read from preferences, so each test starts as
        // a guest unless a user is stored.
        UserSession.cachedUserInfo = null
    }

    /** A guest on the Mine tab taps "my collections": the gate opens the login screen. */
    private fun gate(): LoginActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_mine
        // The 300 ms settle lets the tab switch and the Mine page's views attach before the
        // collections entry is clicked.
        Screens.settle(300)
        main.findViewById<View>(R.id.ll_my_collect).performClick()
        return Screens.open(Screens.startedBy(main)!!, LoginActivity::class.java)
    }

    private fun toast(): String? {
        // Settling for 100 ms first lets a toast posted after a background result reach the main
        // looper; the result is null when no toast was shown.
        Screens.settle(100)
        return ShadowToast.getTextOfLatestToast()?.toString()
    }

    private fun savedUser() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("sp_user_info", Context.MODE_PRIVATE).getString("userInfo", null)

    /** The login is kept, the Mine tab shows the user, and the gate now lets the guest through. */
    private fun assertLoggedIn(phone: String, name: String) {
        // The stored JSON must hold the exact phone field; the name is awaited because the profile
        // loads in the background, and the final click must start MyCollectActivity directly.
        assertTrue(savedUser()!!.contains("\"phone\":\"$phone\""))
        val userName = main.findViewById<TextView>(R.id.tv_user_name)
        Screens.settle { userName.text.toString() == name }
        assertEquals(name, userName.text.toString())
        main.findViewById<View>(R.id.ll_my_collect).performClick()
        assertEquals(MyCollectActivity::class.java.name, Screens.startedBy(main)!!.component!!.className)
    }

    @Test
    fun oneClickLoginIsUnavailableSoTheOtherLoginsStayOffered() {
        val login = gate()
        login.binding.cbRead.isChecked = true
        // Even with the agreement ticked and the phone-state permission granted, the one-click
        // login fails with operate_fail and leaves the password and code entries visible.
        shadowOf(login.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        login.binding.btnOneKeyLogin.performClick()
        assertEquals(login.getString(R.string.operate_fail), toast())
        assertFalse(login.isFinishing)
        assertNull(savedUser())
        assertEquals(View.VISIBLE, login.binding.llPasswordLogin.visibility)
        assertEquals(View.VISIBLE, login.binding.llCodeLogin.visibility)
    }

    @Test
    fun aLoginAfterLaunchSendsThePushClientId() {
        // at launch App starts Getui, which hands DemoIntentService the client id it issued
        val app = RuntimeEnvironment.getApplication()
        // Walks the started services until the DemoIntentService intent, skipping others; first
        // throws if none was started. Running the service delivers the client id it carries, and
        // the later login must send that id to the server for this phone.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == DemoIntentService::class.java.name }
        Robolectric.buildService(DemoIntentService::class.java, started).create().startCommand(0, 1)
        Screens.logIn("13800000003")
        assertEquals(started.getStringExtra(GTIntentService.EXTRA_CLIENT_ID)!!, Backend.server.pushClientId("13800000003"))
    }

    @Test
    fun passwordLoginNeedsTheAgreementThenReturnsToTheCaller() {
        val login = gate()
        login.binding.llPasswordLogin.performClick()
        val screen = Screens.open(Screens.startedBy(login)!!, LoginPasswordActivity::class.java)
        screen.binding.etPhone.setText("13800000002")
        screen.binding.etPwd.setText("123456")
        // The first click is made without the agreement ticked: it toasts the request to agree and
        // stores no user. The second, ticked click performs the login.
        screen.binding.btnLogin.performClick()
        assertEquals(screen.getString(R.string.please_agree_user_agreement_first), toast())
        assertNull(savedUser())
        screen.binding.cbRead.isChecked = true
        screen.binding.btnLogin.performClick()
        // On success both the password screen and LoginActivity finish, and the test waits for
        // both before checking that no new activity was started.
        Screens.settle { screen.isFinishing && login.isFinishing }
        assertTrue(screen.isFinishing && login.isFinishing)
        // checkLogin: back to the Mine tab, no second main screen
        assertNull(Screens.startedBy(main))
        assertLoggedIn("13800000002", "小红")
    }

    @Test
    fun smsCodeLoginUsesTheCodeTheServerSent() {
        val login = gate()
        login.binding.llCodeLogin.performClick()
        val screen = Screens.open(Screens.startedBy(login)!!, LoginCodeActivity::class.java)
        val phone = "13800000003"
        screen.binding.etPhone.setText(phone)
        screen.binding.tvSendCode.performClick()
        // The code is sent in the background, so the test waits until the server has recorded a
        // code for this phone and then types that code.
        Screens.settle { Backend.server.smsCode(phone) != null }
        screen.binding.etCode.setText(Backend.server.smsCode(phone))
        screen.binding.cbRead.isChecked = true
        screen.binding.imageSecond.performClick()
        Screens.settle { screen.isFinishing && login.isFinishing }
        assertTrue(screen.isFinishing && login.isFinishing)
        // The expected name is taken from the session after login, so the test does not depend on
        // the seeded user's name.
        assertLoggedIn(phone, UserSession.cachedUserInfo!!.customer.userName)
    }

    @Test
    fun weChatIsNotInstalledAndAnAuthCodeFromItsEntryLogsInOnceAPhoneIsBound() {
        val login = gate()
        login.binding.cbRead.isChecked = true
        // No WeChat app is installed under test, so tapping the icon only toasts; the auth
        // response is then fed straight into WXEntryActivity.onResp.
        login.binding.ivWechat.performClick()
        assertEquals("您的设备未安装微信客户端", toast())
        // WeChat answers the auth request through the entry activity with a code; the entry closes
        // itself in onCreate, so (as on a device) it goes no further than create
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        assertTrue(entry.isFinishing)
        // errCode 0 is WeChat's success code; the response carries the auth code and the state
        // login that onResp receives.
        entry.onResp(SendAuth.Resp().apply { errCode = 0; code = "login-test"; state = "login" })
        Screens.settle { UserSession.cachedUserInfo != null }
        // the new WeChat account has no phone yet: bind one, still returning to the caller
        val bind = Screens.startedBy(login)!!
        val bindScreen = Screens.open(bind, BindPhoneActivity::class.java)
        assertTrue(bind.getBooleanExtra("checkLogin", false))
        // The session holds the WeChat account with an empty phone, but nothing is saved in
        // preferences: the login is stored only once a phone is bound.
        assertEquals("", UserSession.cachedUserInfo!!.customer.phone)
        assertNull(savedUser())

        // a phone bound with its SMS code completes the login
        val phone = "1390000107${registrations++}"
        // The prefix ending in 107 differs from registration's 106, so the bind and register tests
        // never produce the same number, even with the shared counter.
        bindScreen.findViewById<EditText>(R.id.et_phone).setText(phone)
        bindScreen.findViewById<View>(R.id.tv_send_code).performClick()
        Screens.settle { Backend.server.smsCode(phone) != null }
        bindScreen.findViewById<EditText>(R.id.et_code).setText(Backend.server.smsCode(phone))
        bindScreen.findViewById<View>(R.id.ll_confirm).performClick()
        Screens.settle { bindScreen.isFinishing }
        assertTrue(savedUser()!!.contains("\"phone\":\"$phone\""))
    }

    @Test
    fun registeringLogsTheNewUserInAndOpensMain() {
        val login = gate()
        login.binding.tvRegister.performClick()
        val screen = Screens.open(Screens.startedBy(login)!!, RegisterActivity::class.java)
        // a fresh phone each run, should the test be run again in the same JVM
        val phone = "1390000106${registrations++}"
        screen.binding.etName.setText("新用户")
        screen.binding.etPhone.setText(phone)
        screen.binding.tvSendCode.performClick()
        Screens.settle { Backend.server.smsCode(phone) != null }
        screen.binding.etCode.setText(Backend.server.smsCode(phone))
        screen.binding.etPwd.setText("abc123")
        screen.binding.cbRead.isChecked = true
        screen.binding.actionText.performClick()
        Screens.settle { screen.isFinishing }
        // every screen closes and a fresh main screen opens
        assertTrue(screen.isFinishing && login.isFinishing && main.isFinishing)
        // Registration starts a fresh MainActivity from the register screen, and main is replaced
        // so that assertLoggedIn checks the new one after switching to the Mine tab.
        main = Screens.open(Screens.startedBy(screen)!!, MainActivity::class.java)
        assertEquals("新用户", UserSession.cachedUserInfo!!.customer.userName)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_mine
        assertLoggedIn(phone, "新用户")
    }

    /**
     * Opens ForgetPasswordActivity from the password login screen, sends an SMS code for the
     * phone, enters the new password twice and submits. Success means the screen finishes with the
     * success toast, which leaves the caller on LoginPasswordActivity, ready to log in.
     */
    private fun resetPassword(from: LoginPasswordActivity, phone: String, pwd: String) {
        from.binding.tvForgetPassword.performClick()
        val screen = Screens.open(Screens.startedBy(from)!!, ForgetPasswordActivity::class.java)
        screen.binding.etPhone.setText(phone)
        screen.binding.tvSendCode.performClick()
        Screens.settle { Backend.server.smsCode(phone) != null }
        screen.binding.etCode.setText(Backend.server.smsCode(phone))
        screen.binding.etPwd.setText(pwd)
        screen.binding.etPwdAgain.setText(pwd)
        screen.binding.btnSubmit.performClick()
        Screens.settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("修改密码成功", toast())
    }

    @Test
    fun forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() {
        val login = gate()
        login.binding.llPasswordLogin.performClick()
        val screen = Screens.open(Screens.startedBy(login)!!, LoginPasswordActivity::class.java)
        val phone = "13800000003"
        resetPassword(screen, phone, "new654321")
        screen.binding.cbRead.isChecked = true
        screen.binding.etPhone.setText(phone)
        screen.binding.etPwd.setText("123456")
        screen.binding.btnLogin.performClick()
        // A fixed 500 ms settle is used because a successful login would finish the screen; if it
        // is still open afterwards, the old password was refused.
        Screens.settle(500)
        assertFalse("the old password no longer logs in", screen.isFinishing)
        screen.binding.etPwd.setText("new654321")
        screen.binding.btnLogin.performClick()
        Screens.settle { screen.isFinishing }
        // The new password finishes the screen, and the name expected on the Mine tab is read from
        // the session it filled.
        assertLoggedIn(phone, UserSession.cachedUserInfo!!.customer.userName)
        // put the seed's password back for the other tests
        resetPassword(screen, phone, "123456")
    }
}
