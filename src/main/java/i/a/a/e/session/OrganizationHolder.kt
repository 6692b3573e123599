/*
 * Reads organisation data and map coordinates from the sp_settings preferences, keeping the parsed
 * organisation in memory.
 */
package i.a.a.e.session

import app.util.SpUtils
import app.login.GsonHolder
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.Organization

/** 机构信息及地图设置的本地读取。 */
object OrganizationHolder {

    fun getOrganization(): Organization? {
        // Once cached, the stored JSON is never reread; an empty value caches nothing, so each
        // later call reads preferences again.
        cachedOrganization?.let { return it }
        val json = SpUtils.get("sp_settings", App.getContext(), "orgInfo", "") as String
        return if (json.isNotEmpty()) {
            GsonHolder.gson.fromJson(json, Organization::class.java).also { cachedOrganization = it }
        } else {
            null
        }
    }

    /**
     * The chosen organisation's id (stored under the key ""); defaults when nothing is stored: id 9,
     * latitude and longitude 0.0.
     */
    fun getOrgId(): Int = SpUtils.get("sp_settings", App.getContext(), "", 9) as Int

    /**
     * The cast needs the stored value to be a Double, or it throws ClassCastException.
     */
    fun getLatitude(): Double = SpUtils.get("sp_settings", App.getContext(), "bdLat", 0.0) as Double

    fun getLongitude(): Double = SpUtils.get("sp_settings", App.getContext(), "bdLng", 0.0) as Double

    var cachedOrganization: Organization? = null
}
