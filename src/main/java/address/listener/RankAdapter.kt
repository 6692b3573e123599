/*
 * Fills a layout_item_rank row for a VenueOneContent: name, cover image, a two-digit rank, star
 * rating and straight-line distance. The first three positions get a yellow background and darker
 * text, and all later ones get the plain style. Distance runs from the bean's latitude and
 * longitude strings to bdLat and bdLng in sp_settings. The distance method then turns it into
 * metres below 1000 and kilometres from 1000 up.
 */
package address.listener

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.login.StringUtil
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.RatingBar
import com.welrelor.solriro.model.bean.VenueOneContent
import app.ext.dp2px
import app.login.GlideUtils
import app.util.SpUtils
import x.a.a.f.b
import x.a.a.f.c
import java.math.RoundingMode
import java.text.DecimalFormat

class RankAdapter(var context: Context) : c<VenueOneContent>(R.layout.layout_item_rank) {

    override fun f(holder: b<VenueOneContent>, bean: VenueOneContent, position: Int) {
        val tvName = holder.b<TextView>(R.id.tvUserName)
        tvName.text = bean.name

        val ivCover = holder.b<ImageView>(R.id.ivCover)
        if (!TextUtils.isEmpty(bean.img)) {
            // Only the first entry of the split list becomes the cover, with corners rounded by 5
            // dp.
            val list = StringUtil.splitImages(bean.img)
            if (list.isNotEmpty()) {
                GlideUtils.loadImage(ivCover, list[0], radius = dp2px(5f))
            }
        } else {
            // No picture: the view drops the one a reused row may still show.
            GlideUtils.loadImage(ivCover, null)
        }

        val tvRank = holder.b<TextView>(R.id.tvRank)
        val tvNumber = holder.b<TextView>(R.id.tvNumber)
        val layoutTop = holder.b<LinearLayout>(R.id.layoutTop)

        // position counts from 0, so positions 0, 1 and 2 are the top three.
        if (position <= 2) {
            tvRank.setTextColor(ContextCompat.getColor(context, R.color.color_2E3142))
            tvNumber.setTextColor(ContextCompat.getColor(context, R.color.color_2E3142))
            layoutTop.background = ContextCompat.getDrawable(context, R.drawable.bg_linear_rank_yellow)
        } else {
            tvRank.setTextColor(ContextCompat.getColor(context, R.color.color_7B829D))
            tvNumber.setTextColor(ContextCompat.getColor(context, R.color.color_7B829D))
            layoutTop.background = ContextCompat.getDrawable(context, R.drawable.bg_linear_rank)
        }

        // Rank is position plus one. Position 0 shows 01 and position 9 shows 10.
        val pos = position + 1
        // single-digit ranks are shown with a leading zero
        if (pos < 10) {
            tvNumber.text = StringBuffer().append(0).append(pos).toString()
        } else {
            tvNumber.text = StringBuffer().append(pos).toString()
        }

        val ratingBar = holder.b<RatingBar>(R.id.ratingBar)
        ratingBar.setSelectedNumber(bean.star)
        ratingBar.setMotion(false)

        val tvFraction = holder.b<TextView>(R.id.tvFraction)
        // A star value of 4 shows as 4.0.
        tvFraction.text = bean.star.toFloat().toString()

        val tvDistance = holder.b<TextView>(R.id.tvDistance)
        if (!TextUtils.isEmpty(bean.latitude) && !TextUtils.isEmpty(bean.longitude)) {
            val dLat = java.lang.Double.parseDouble(bean.latitude!!)
            val dLng = java.lang.Double.parseDouble(bean.longitude!!)
            var distance = 0.0
            try {
                // Only the bean's coordinates are checked here. bdLat and bdLng fall back to 0.0
                // when absent. A zero bean coordinate, or any exception in this block, leaves
                // distance at 0.0, which shows as 0米.
                if (dLat != 0.0 && dLng != 0.0) {
                    val distance_m = AMapUtils.calculateLineDistance(LatLng(dLat,
                            dLng),
                            LatLng(SpUtils.get("sp_settings", App.getContext(), "bdLat", 0.0) as Double,
                            SpUtils.get("sp_settings", App.getContext(), "bdLng", 0.0) as Double))
                    // calculateLineDistance returns metres as a Float, widened to Double here.
                    distance = distance_m.toDouble()
                }
            } catch (e: Exception) {
            }
            // The text reads 距您 ("from you") plus the formatted distance, e.g. 距您2.50公里.
            tvDistance.text = "距您" + distance(distance)
        }
    }

    /**
     * Negative input gives 0米. Below 1000 it keeps up to two decimals rounded down, e.g. 856.789 →
     * 856.78米 and 0.0 → 0米. From 1000 up it divides by 1000 and prints two decimals, e.g. 2500 →
     * 2.50公里. Both formats use the default locale's decimal separator.
     */
    private fun distance(distance: Double): String {
        return when {
            distance < 0 -> "0米"
            distance < 1000 -> {
                val df = DecimalFormat("0.##")
                df.roundingMode = RoundingMode.FLOOR
                val str = df.format(distance)
                "${str}米"
            }
            else -> String.format("%.2f", distance / 1000.0) + "公里"
        }
    }

}
