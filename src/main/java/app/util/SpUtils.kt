package app.util

import android.content.Context
import i.a.a.e.session.UserSession

/**
 * SharedPreferences helper: every value lives in the named preferences file (sp_settings,
 * sp_user_info) under its key; get returns the stored value typed like its default.
 */
object SpUtils {

    fun get(spName: String, context: Context, key: String, default: Any): Any? {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        if (!sp.contains(key)) return default
        return when (default) {
            is String -> sp.getString(key, default)
            is Int -> sp.getInt(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Float -> sp.getFloat(key, default)
            is Long -> sp.getLong(key, default)
            is Double -> sp.getString(key, null)?.toDoubleOrNull() ?: default
            else -> default
        }
    }

    fun put(spName: String, context: Context, key: String, value: Any) {
        val editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is Double -> editor.putString(key, value.toString())
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun clear(spName: String, context: Context) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().apply()
    }

    /** Logged in while a user's info is kept (sp_user_info/userInfo, written at login). */
    fun isLogin(): Boolean = UserSession.getUserInfo() != null
}
