/*
 * Opens an AMap driving route from the user's saved location to the venue when tapped. The start
 * point and its title are read from the sp_settings preferences. The end point is parsed from the
 * venue's coordinate strings, and its title is the host's venueOneContent name.
 */
package app.ui.venue.listener

import android.text.TextUtils
import android.view.View
import app.util.SpUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.amap.api.navi.NaviSetting
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.venue.VenueDetailsActivity

class VenueDetailsNavigationListener(
    val venue: VenueOneContent,
    val host: VenueDetailsActivity,
    content: VenueOneContent,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // If either coordinate is empty, the tap returns without navigating.
        if (TextUtils.isEmpty(venue.latitude) || TextUtils.isEmpty(venue.longitude)) return

        val context = host
        // Missing saved values fall back to 0.0, giving a start point of (0, 0).
        val lat = SpUtils.get("sp_settings", App.getContext(), "bdLat", 0.0) as Double
        val lng = SpUtils.get("sp_settings", App.getContext(), "bdLng", 0.0) as Double
        val start = LatLng(lat, lng)
        val end = LatLng(venue.latitude!!.toDouble(), venue.longitude!!.toDouble())
        // Throws if the host's venueOneContent is null at tap time.
        val endTitle = host.venueOneContent!!.name
        val startTitle = SpUtils.get("sp_settings", App.getContext(), "address", "") as String
        val params = AmapNaviParams(
            Poi(startTitle, start, ""),
            null,
            Poi(endTitle, end, ""),
            AmapNaviType.DRIVER,
            AmapPageType.ROUTE,
        )

        // Both flags are set on each tap, before the route page is requested on the application
        // context.
        NaviSetting.updatePrivacyShow(context, true, true)
        NaviSetting.updatePrivacyAgree(context, true)

        val page = AmapNaviPage.getInstance()
        page.showRouteActivity(
            context.applicationContext, params,
            null
        )
    }
}
