package app.util

/**
 * Builds the extras map that app.navigation.ActivityStack.startActivity takes from key/value pairs.
 */
object BundleUtils {

    @JvmStatic
    fun toMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> = mapOf(*pairs)
}
