/*
 * Feeds a list of image strings to a banner: the base adapter gets datas, and onBindView passes
 * each string with the holder's image view to GlideUtils.loadImage.
 */
package app.ui.venue.listener

import app.ext.dp2px
import app.login.GlideUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class HomeBannerAdapter(images: ArrayList<String>, datas: List<String>) : BannerImageAdapter<String>(datas) {
    override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
        GlideUtils.loadImage(holder.imageView, data, 0, 0, 0, false, dp2px(5f))
    }

}
