package app.util

import android.content.ClipData
import android.content.ClipboardManager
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

    /** Puts the text on the clipboard (tracking numbers, addresses). */
    fun copyText(context: Context, text: CharSequence) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /** Deletes [dir] with everything below it; a null or missing folder is left alone. */
    fun deleteDir(dir: java.io.File?): Boolean = dir?.deleteRecursively() ?: false

    /** Size of the app's internal and external cache folders, e.g. "1.5MB". */
    fun getCacheSize(context: Context): String {
        val bytes = listOfNotNull(context.cacheDir, context.externalCacheDir)
            .sumOf { dir -> dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() } }
        val kb = bytes / 1024.0
        return when {
            kb < 1 -> "0K"
            kb < 1024 -> String.format("%.1fKB", kb)
            else -> String.format("%.1fMB", kb / 1024)
        }
    }
}
