/*
 * Drives the account screens of the settings area under Robolectric against the test backend, each
 * test starting from a reset state with the default user logged in. Every flow builds its
 * activity, types into its fields, clicks submit and waits through Screens.settle until the screen
 * finishes; a finished screen is the sign that the backend accepted the request. Each test that
 * changes account data on the server changes it back before it ends, because the following tests
 * log in with the seeded credentials.
 */
package com.welrelor.solriro.mine

import android.view.View
import android.widget.EditText
import app.navigation.ActivityStack
import com.welrelor.solriro.R
import com.welrelor.solriro.Backend
import com.welrelor.solriro.Screens
import com.welrelor.solriro.ui.settings.CertificationActivity
import com.welrelor.solriro.ui.settings.ModifyPasswordActivity
import com.welrelor.solriro.ui.settings.ModifyPhoneActivity
import i.a.a.e.session.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Account jobs of the settings screen: change password, change phone, real-name certification. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        // Read only for the side effect of its first access, so that access happens before the
        // reset and the login below.
        Backend.server
        Screens.reset()
        Screens.logIn()
    }

    /**
     * Fills in and submits the password form, then returns the screen so the caller can read
     * isFinishing to tell an accepted change from a refused one.
     */
    private fun changePassword(old: String, new: String): ModifyPasswordActivity {
        val screen = Robolectric.buildActivity(ModifyPasswordActivity::class.java).setup().get()
        screen.binding.etOldPwd.setText(old)
        screen.binding.etPwd.setText(new)
        screen.binding.btnSubmit.performClick()
        Screens.settle { screen.isFinishing }
        return screen
    }

    @Test
    fun changingThePasswordLetsTheUserLogInWithTheNewOne() {
        // The seeded account's password is taken to be 123456 here; a finished screen means the
        // change went through.
        assertTrue("the new password is accepted", changePassword("123456", "654321").isFinishing)
        Screens.logIn("13800000001", "654321")
        // Logging in with the new password must reach customer 1, the same account as before.
        assertEquals(1, UserSession.getCustomerId())
        // a wrong old password keeps the screen open
        assertTrue(!changePassword("000000", "777777").isFinishing)
        // Sets the original password back so later tests that log in with the seeded one still
        // work.
        assertTrue(changePassword("654321", "123456").isFinishing)
    }

    /**
     * Requests a code for the new number, reads the code the test backend recorded for it, submits
     * it, and checks both that the screen finished and that the cached user info now carries the
     * new phone.
     */
    private fun changePhone(phone: String) {
        val screen = Robolectric.buildActivity(ModifyPhoneActivity::class.java).setup().get()
        screen.binding.etPhone.setText(phone)
        screen.binding.tvSendCode.performClick()
        // The code only exists once the send request has reached the backend, so reading it
        // earlier would type null.
        Screens.settle { Backend.server.smsCode(phone) != null }
        screen.binding.etCode.setText(Backend.server.smsCode(phone))
        screen.binding.btnSubmit.performClick()
        Screens.settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals(phone, UserSession.cachedUserInfo!!.customer.phone)
    }

    @Test
    fun changingThePhoneNeedsTheSmsCodeAndMovesTheLogin() {
        changePhone("13900000077")
        // A login by the new number alone must reach customer 1, which shows the login moved with
        // the phone.
        Screens.logIn("13900000077")
        assertEquals(1, UserSession.getCustomerId())
        // Moves the phone back to the seeded number for the other tests.
        changePhone("13800000001")
    }

    @Test
    fun certificationStoresTheRealNameAndCardNumber() {
        val screen = Robolectric.buildActivity(CertificationActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_name).setText("张三")
        screen.findViewById<EditText>(R.id.et_idcard).setText("123")
        screen.findViewById<View>(R.id.submit_button).performClick()
        // A fixed wait rather than a condition, because a refused submit leaves nothing to wait
        // for.
        Screens.settle(500)
        assertTrue("a malformed card number is refused", !screen.isFinishing)
        screen.findViewById<EditText>(R.id.et_idcard).setText("11010519491231002X")
        screen.findViewById<View>(R.id.submit_button).performClick()
        Screens.settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // the server keeps it: a fresh login reads it back
        Screens.logIn()
        val customer = UserSession.cachedUserInfo!!.customer
        assertEquals("张三", customer.realName)
        assertEquals("11010519491231002X", customer.cardNo)
        // Certification is also expected to set isCheck to 1.
        assertEquals(1, customer.isCheck)
        // put the seed's certification back for the other tests
        certify("王小明", "330102199001011234")
    }

    /**
     * Submits the certification form with the given values and asserts that it was accepted.
     */
    private fun certify(name: String, card: String) {
        val again = Robolectric.buildActivity(CertificationActivity::class.java).setup().get()
        again.findViewById<EditText>(R.id.et_name).setText(name)
        again.findViewById<EditText>(R.id.et_idcard).setText(card)
        again.findViewById<View>(R.id.submit_button).performClick()
        Screens.settle { again.isFinishing }
        assertTrue(again.isFinishing)
    }
}
