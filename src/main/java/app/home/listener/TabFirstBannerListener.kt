/*
 * Forwards a banner click to MediaUtils.openBanner with the fragment's activity and the clicked
 * BannerContent; position is ignored.
 */
package app.home.listener

import com.welrelor.solriro.model.bean.BannerContent
import com.welrelor.solriro.ui.main.home.TabFirstFragment
import com.youth.banner.listener.OnBannerListener
import app.media.MediaUtils

class TabFirstBannerListener(val fragment: TabFirstFragment): OnBannerListener<BannerContent> {
    override fun OnBannerClick(data: BannerContent, position: Int) {
        MediaUtils.openBanner(fragment.requireActivity(), data)
    }
}
