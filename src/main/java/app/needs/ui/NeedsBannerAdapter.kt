package app.needs.ui

import app.ext.loadCornerBanner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Banner pages come from imageList.
 */
class NeedsBannerAdapter(list: ArrayList<String>,imageList:List<String>) : BannerImageAdapter<String>(imageList) {

    /**
     * Each image URL is loaded through loadCornerBanner.
     */
    override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
        holder.imageView.loadCornerBanner(data)
    }
}
