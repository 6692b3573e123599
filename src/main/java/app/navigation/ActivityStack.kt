/*
 * Keeps a process-wide list of activities and uses it to finish groups of screens and to launch
 * new ones from the newest entry. The launch helpers copy a parameter map into the intent, either
 * as separate extras or packed into one Bundle, picking a typed put call for each value. Login
 * gating reads the stored login flag and opens the login screen when it is unset. Launching always
 * uses the last list entry as the context, so the list must be filled in creation order before any
 * launch.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.util.SpUtils
import com.welrelor.solriro.ui.login.LoginActivity
import com.welrelor.solriro.ui.main.MainActivity
import java.io.Serializable

object ActivityStack {

    /**
     * This object never adds or removes entries itself, so whatever code tracks activity creation
     * and destruction owns the contents.
     */
    val activities: MutableList<Activity> = arrayListOf()

    /**
     * Matches only the exact runtime class, so a subclass of a listed class is not finished, while
     * finishAllExceptLogin's is-check also spares subclasses.
     */
    fun finishActivities(vararg clazz: Class<out Activity>) {
        activities.forEach {
            if (it::class.java in clazz) {
                it.finish()
            }
        }
    }

    /**
     * Runs [action] when a user is logged in and returns true; otherwise opens the login screen with
     * checkLogin, which returns to the caller after logging in, and returns false.
     */
    fun runIfLoggedIn(action: (() -> Unit)?): Boolean {
        return if (SpUtils.isLogin()) {
            // A null action still counts as logged in, and the method returns true.
            action?.invoke()
            true
        } else {
            startActivity(LoginActivity::class.java, mapOf("checkLogin" to true))
            false
        }
    }

    fun finishAll() {
        activities.forEach { it.finish() }
    }

    fun finishAllExceptLogin() {
        activities.forEach {
            if (it !is LoginActivity) {
                it.finish()
            }
        }
    }

    fun finishAllExceptMain() {
        activities.forEach {
            if (it !is MainActivity) {
                it.finish()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun startActivity(clazz: Class<out Activity>, params: Map<String, Any?> = emptyMap()) {
        // Throws IndexOutOfBoundsException when the list is empty, because lastIndex is then -1.
        val activity = activities[activities.lastIndex]
        val intent = Intent(activity, clazz)
        // Branches are tried in order, so String is caught before CharSequence and Bundle before
        // Parcelable, and each gets its more specific overload; a null value matches no branch.
        params.forEach {
            val key = it.key
            // Uses the extra overload matching the value's runtime type; other values are skipped
            when (val value = it.value) {
                is Int -> intent.putExtra(key, value)
                is Byte -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is IntArray -> intent.putExtra(key, value)
                is ByteArray -> intent.putExtra(key, value)
                is CharArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is FloatArray -> intent.putExtra(key, value)
                is ShortArray -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is BooleanArray -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Array<*> -> when {
                    // isArrayOf tests the array's component type, so arrayOf("a") takes this
                    // branch and arrayOf<CharSequence>("a") takes the third; any other array uses
                    // the Serializable overload, and that cast succeeds because JVM arrays
                    // implement Serializable.
                    value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String?>)
                    value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable?>)
                    value.isArrayOf<CharSequence>() -> intent.putExtra(key, value as Array<CharSequence?>)
                    else -> intent.putExtra(key, value as Serializable)
                }
            }
        }
        activity.startActivity(intent)
    }

    fun startActivityWithBundle(clazz: Class<out Activity>, params: Map<String, Any?>) {
        // Fails the same way as startActivity when the list is empty.
        val activity = activities[activities.lastIndex]
        val intent = Intent(activity, clazz)
        // putExtras merges these keys into the intent's extras; here a Bundle value goes through
        // the Parcelable branch, unlike in startActivity.
        val newParams = Bundle()
        params.forEach {
            val key = it.key
            // Only these value types are copied into the bundle; other values are skipped
            when (val value = it.value) {
                is Int -> newParams.putInt(key, value)
                is Byte -> newParams.putByte(key, value)
                is Char -> newParams.putChar(key, value)
                is Long -> newParams.putLong(key, value)
                is Float -> newParams.putFloat(key, value)
                is Short -> newParams.putShort(key, value)
                is Double -> newParams.putDouble(key, value)
                is Boolean -> newParams.putBoolean(key, value)
                is String -> newParams.putString(key, value)
                is Parcelable -> newParams.putParcelable(key, value)
            }
        }
        intent.putExtras(newParams)
        activity.startActivity(intent)
    }

}
