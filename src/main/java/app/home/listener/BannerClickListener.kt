/*
 * Opens the clicked BannerContent through MediaUtils.openBanner, using the activity that hosts the
 * given HomeFragment3.
 */
package app.home.listener

import app.media.MediaUtils
import com.welrelor.solriro.model.bean.BannerContent
import com.welrelor.solriro.ui.main.home.HomeFragment3
import com.youth.banner.listener.OnBannerListener

/**
 * banner的点击监听
 */
class BannerClickListener(
    val fragment: HomeFragment3,
) : OnBannerListener<BannerContent> {
    override fun OnBannerClick(data: BannerContent, position: Int) {
        // requireActivity throws IllegalStateException if the fragment is detached when the click
        // arrives.
        val mActivity = fragment.requireActivity()
        MediaUtils.openBanner(mActivity, data)
    }
}
