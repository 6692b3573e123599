package app.login

import android.content.Context
import app.util.SpUtils
import i.a.a.e.session.OrganizationHolder

/**
 * The user's position, which the lists, distances and navigation read from sp_settings (bdLat,
 * bdLng, address). The AMap location SDK that fixes it on a device cannot run here, so
 * startLocation reports the position stored there; while none is stored yet, the position of the
 * chosen organization (orgInfo) is stored in its place.
 */
class LocationService(context: Context) {

    private val context = context.applicationContext

    fun startLocation() {
        val latitude = SpUtils.get(SP_NAME, context, "bdLat", 0.0) as Double
        val longitude = SpUtils.get(SP_NAME, context, "bdLng", 0.0) as Double
        if (latitude != 0.0 || longitude != 0.0) return
        val organization = OrganizationHolder.getOrganization() ?: return
        val orgLatitude = organization.latitude.toDoubleOrNull() ?: return
        val orgLongitude = organization.longitude.toDoubleOrNull() ?: return
        SpUtils.put(SP_NAME, context, "bdLat", orgLatitude)
        SpUtils.put(SP_NAME, context, "bdLng", orgLongitude)
        SpUtils.put(SP_NAME, context, "address", organization.region)
    }

    companion object {
        private const val SP_NAME = "sp_settings"

        /** The one service, created by the first screen that gets the location permission. */
        @Volatile
        var instance: LocationService? = null
    }
}
