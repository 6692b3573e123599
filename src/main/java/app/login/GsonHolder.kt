package app.login

import com.google.gson.Gson

/**
 * The one Gson instance: Retrofit's converter and every caller that stores or restores beans as
 * JSON share it.
 */
object GsonHolder {
    val gson = Gson()
}
