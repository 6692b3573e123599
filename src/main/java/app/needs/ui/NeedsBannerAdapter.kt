/*
 * Banner adapter that loads each URL from imageList into the banner's image view.
 */
package app.needs.ui

import app.ext.dp2px
import app.login.GlideUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class NeedsBannerAdapter(list: ArrayList<String>,imageList:List<String>) : BannerImageAdapter<String>(imageList) {

    /**
     * Each image URL is loaded with rounded corners.
     */
    override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
        // dp2px converts 5dp to pixels for the corner radius, so the rounding scales with screen
        // density.
        GlideUtils.loadImage(holder.imageView, data, radius = dp2px(5f))
    }
}
