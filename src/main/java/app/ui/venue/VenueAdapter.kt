/*
 * Binds a venue card with its name, its first picture, its signs as flow-layout tags, and its
 * distance from the user followed by the address. The user's coordinates come from the sp_settings
 * keys bdLat and bdLng, which default to 0.0. AMapUtils gives the straight-line distance in
 * meters.
 */
package app.ui.venue

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.login.StringUtil
import app.ext.dp2px
import app.login.GlideUtils
import app.util.SpUtils
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueOneContent
import com.zhy.view.flowlayout.TagFlowLayout
import java.math.RoundingMode
import java.text.DecimalFormat
import x.a.a.f.b
import x.a.a.f.c

class VenueAdapter(var context: Context) : c<VenueOneContent>(R.layout.item_venue_one) {

    override fun f(holder: b<VenueOneContent>, bean: VenueOneContent, position: Int) {
        val tvName = holder.b<TextView>(R.id.tv_venue_name)
        tvName.text = bean.name
        val ivVenueIcon = holder.b<ImageView>(R.id.iv_venue_icon)
        if (!TextUtils.isEmpty(bean.img)) {
            // Only the first image from splitImages is loaded; an empty result leaves the view as
            // it was.
            val images = StringUtil.splitImages(bean.img)
            if (!images.isEmpty()) {
                GlideUtils.loadImage(ivVenueIcon, images[0], 0, 0, 0, false, dp2px(5f))
            }
        } else {
            // No picture: the view drops the one a reused row may still show.
            GlideUtils.loadImage(ivVenueIcon, null)
        }
        val tagFlowLayout = holder.b<TagFlowLayout>(R.id.idFlowLayout)
        val tags = bean.signs
        if (TextUtils.isEmpty(tags)) {
            // Empty signs hide the tags, so a recycled row does not show another venue's tags.
            tagFlowLayout.visibility = View.GONE
        } else {
            val mInflater = LayoutInflater.from(context)
            // Signs split on runs of whitespace, so "wifi  parking" gives two tags.
            val splitTag = tags!!.split("\\s+".toRegex()).toTypedArray()
            if (!splitTag.isEmpty()) {
                tagFlowLayout.visibility = View.VISIBLE
                tagFlowLayout.adapter = SignTagAdapter(mInflater, splitTag, splitTag)
            }
        }

        //距离
        if (!TextUtils.isEmpty(bean.latitude) && !TextUtils.isEmpty(bean.longitude)) {
            val tvDistance = holder.b<TextView>(R.id.tv_distance)
            // A latitude or longitude that is not a number throws here and is caught, which leaves
            // tv_distance unchanged.
            try {
                val localLat = bean.latitude!!.toDouble()
                val localLng = bean.longitude!!.toDouble()
                var distance = 0.0
                // A venue coordinate of exactly 0 skips the calculation, and so does a calculation
                // that throws. In both cases distance stays 0.0 and shows as 0 of the smaller
                // unit.
                if (localLat != 0.0 && localLng != 0.0) {
                    try {
                        distance = AMapUtils.calculateLineDistance(LatLng(localLat, localLng), LatLng((SpUtils.get("sp_settings", App.getContext(), "bdLat", 0.0) as Number).toDouble(), (SpUtils.get("sp_settings", App.getContext(), "bdLng", 0.0) as Number).toDouble()))
                                .toDouble()
                    } catch (ignored: Exception) {
                    }
                }
                // Below 1000 the meters are floored to two decimals, so 523.456 shows as 523.45.
                // From 1000 on they are divided by 1000 and printed with two decimals, so 1500
                // shows as 1.50 of the larger unit.
                var distanceStr = if (distance < 0) {
                    "0米"
                } else if (distance < 1000) {
                    val df = DecimalFormat("0.##")
                    df.roundingMode = RoundingMode.FLOOR
                    df.format(distance) + "米"
                } else {
                    String.format("%.2f", distance / 1000) + "公里"
                }
                distanceStr = "距您$distanceStr"
                tvDistance.text = StringBuffer(distanceStr).append(" | ").append(bean.address).toString()
            } catch (ignored: Exception) {
            }
        }
    }
}
