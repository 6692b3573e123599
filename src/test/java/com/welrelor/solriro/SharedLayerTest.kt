/*
 * Exercises the app-wide helpers that every screen depends on, without the backend or any
 * activity: UserSession reading the stored user JSON through SpUtils, typed SpUtils defaults,
 * EventBus dispatch by class, ApiResult unwrapping into ApiException, and BaseViewModel.launch
 * error handling. The session test clears cachedUserInfo before each read so the session has to go
 * back to the stored preference.
 */
package com.welrelor.solriro

import android.content.Context
import android.os.Looper
import app.base.BaseViewModel
import app.data.EventBus
import app.data.EventDispatchers
import app.util.SpUtils
import com.welrelor.solriro.model.api.ApiException
import com.welrelor.solriro.model.api.ApiResult
import i.a.a.e.session.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.CancellationException

/** The rules that every screen's jobs rest on: session, preferences, events, results, errors. */
@RunWith(RobolectricTestRunner::class)
class SharedLayerTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun sessionReadsTheStoredUserAndCustomerIdAndDropsABrokenOne() {
        // Clearing the cache forces getUserInfo to read sp_user_info; with nothing stored the
        // session has no user and reports customer id 0.
        UserSession.cachedUserInfo = null
        assertNull(UserSession.getUserInfo())
        assertEquals(0, UserSession.getCustomerId())
        // Only the preference is written, not the cache, yet getCustomerId returns 42 and isLogin
        // is true, so both read through to the stored JSON.
        SpUtils.put("sp_user_info", context, "userInfo", """{"customer":{"id":42,"phone":"13800000001"}}""")
        assertEquals(42, UserSession.getCustomerId())
        assertTrue(SpUtils.isLogin())

        UserSession.cachedUserInfo = null
        // Unparseable JSON yields no user, and after that read the stored userInfo entry is an
        // empty string.
        SpUtils.put("sp_user_info", context, "userInfo", "{not json")
        assertNull(UserSession.getUserInfo())
        assertEquals("", SpUtils.get("sp_user_info", context, "userInfo", ""))
    }

    @Test
    fun preferencesAnswerTheDefaultUntilAValueIsStoredAndKeepItsType() {
        // Each get returns the passed default until a value is stored, and a Double such as 30.25
        // comes back equal to what was put.
        assertEquals(9, SpUtils.get("sp_settings", context, "orgId", 9))
        assertEquals(0.0, SpUtils.get("sp_settings", context, "bdLat", 0.0))
        SpUtils.put("sp_settings", context, "bdLat", 30.25)
        SpUtils.put("sp_settings", context, "showPrivacyDialog", 1)
        assertEquals(30.25, SpUtils.get("sp_settings", context, "bdLat", 0.0))
        assertEquals(1, SpUtils.get("sp_settings", context, "showPrivacyDialog", 0))
        // clear empties the whole sp_settings file, so showPrivacyDialog falls back to its default
        // of 0.
        SpUtils.clear("sp_settings", context)
        assertEquals(0, SpUtils.get("sp_settings", context, "showPrivacyDialog", 0))
    }

    /**
     * A three-level hierarchy: a subscriber to Base receives Base and Child, whose direct
     * superclass is Base, but not GrandChild, whose direct superclass is Child.
     */
    open class Base
    open class Child : Base()
    class GrandChild : Child()

    @Test
    fun eventsReachSubscribersOfTheirClassOrItsDirectSuperclassOnly() {
        val got = mutableListOf<String>()
        EventBus.register("test", EventDispatchers.dispatcher, Base::class.java) { got += it.javaClass.simpleName }
        try {
            EventBus.post(Base())
            EventBus.post(Child())
            EventBus.post(GrandChild())
            // After two deliveries arrive, the extra sleep and idle give a GrandChild delivery
            // time to show up, so its absence means something; sorting makes the check independent
            // of arrival order.
            Screens.settle(1000) { got.size >= 2 }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("Base", "Child"), got.sorted()) // each post sends from its own coroutine
        } finally {
            EventBus.unregister("test")
        }
    }

    @Test
    fun aResultIsDataOnlyForCode20000WithAResult() {
        // apiData returns the result only for code 20000 with a non-null result; a null result or
        // any other code throws an ApiException that carries the result's code and message.
        assertEquals("ok", ApiResult(20000, "", "ok").apiData())
        for (bad in listOf(ApiResult<String>(20000, "空", null), ApiResult(40000, "手机号已注册", "x"))) {
            try {
                bad.apiData()
                fail()
            } catch (e: ApiException) {
                assertEquals(bad.code, e.code)
                assertEquals(bad.message, e.message)
            }
        }
    }

    @Test
    fun aFailedLaunchToastsTheServerMessageThenCallsOnErrorWhileCancellationDoesNot() {
        val vm = object : BaseViewModel() {}
        val errors = mutableListOf<Throwable>()
        // The block throws an ApiException; launch shows its message as the latest toast and
        // passes the exception to the second lambda exactly once.
        vm.launch({ throw ApiException(40000, "验证码错误") }, { errors += it })
        Screens.settle(1000) { errors.isNotEmpty() }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(1, errors.size)

        val cancelled = mutableListOf<Throwable>()
        // A CancellationException reaches only the third lambda, and errors stays at one entry.
        vm.launch({ throw CancellationException("gone") }, { errors += it }, { cancelled += it })
        Screens.settle(500) { cancelled.isNotEmpty() }
        assertEquals(1, cancelled.size)
        assertEquals(1, errors.size)
    }
}
