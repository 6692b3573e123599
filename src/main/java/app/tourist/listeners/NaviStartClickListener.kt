/*
 * Starts a driving route in the AMap navigation page, from the user's saved location to the venue.
 * Start coordinates and address come from the sp_settings store, and end coordinates come from
 * venue. The route page opens only when both venue coordinates are non-empty.
 */
package app.tourist.listeners

import android.text.TextUtils
import android.view.View
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.amap.api.navi.NaviSetting
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import app.util.SpUtils

/**
 * 功能描述：开始导航按钮点击监听
 */

class NaviStartClickListener(
    private val venue: VenueOneContent,
    private val spotDetails: SpotDetailsActivity,
    venueContent: VenueOneContent,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!TextUtils.isEmpty(venue.latitude) && !TextUtils.isEmpty(venue.longitude)) {
            val context = spotDetails
            // With nothing saved, both defaults are 0.0, so the start point becomes latitude 0,
            // longitude 0.
            val startLat = SpUtils.get("sp_settings", App.getContext(), "bdLat", 0.0) as Double
            val startLng = SpUtils.get("sp_settings", App.getContext(), "bdLng", 0.0) as Double
            val start = LatLng(startLat, startLng)
            val end = LatLng(venue.latitude!!.toDouble(), venue.longitude!!.toDouble())
            val startPoi =
                Poi(SpUtils.get("sp_settings", App.getContext(), "address", "") as String, start, "")
            val endPoi = Poi(spotDetails.venue!!.name, end, "")
            val params = AmapNaviParams(startPoi, null, endPoi, AmapNaviType.DRIVER, AmapPageType.ROUTE)
            // The privacy flags are set before showRouteActivity opens the page.
            NaviSetting.updatePrivacyShow(context, true, true)
            NaviSetting.updatePrivacyAgree(context, true)
            AmapNaviPage.getInstance().showRouteActivity(context.applicationContext, params, null)
        }
    }
}
