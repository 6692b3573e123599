package app.log.util

import android.util.Log

/**
 * Debug log helper: messages go to logcat under the given tag, or under "Solriro".
 */
object LogUtils {

    fun log(message: String) = log("Solriro", message)

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
