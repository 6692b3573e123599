/*
 * Keeps the goods detail banner's video in step with paging. While the activity has a video, both
 * scroll and selection events pass the position to GoodsDetailsActivity.updateVideoForPage.
 */
package app.shop.goods

import com.welrelor.solriro.ui.shop.GoodsDetailsActivity
import com.youth.banner.listener.OnPageChangeListener

internal class GoodsDetailsPageChangeListener : OnPageChangeListener {
    private val activity: GoodsDetailsActivity

    constructor(activity: GoodsDetailsActivity) {
        this.activity = activity
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // onPageScrolled fires many times during one drag, so updateVideoForPage can run
        // repeatedly for the same position.
        if (activity.hasVideo) {
            GoodsDetailsActivity.updateVideoForPage(activity, position)
        }
    }

    override fun onPageSelected(position: Int) {
        if (activity.hasVideo) {
            GoodsDetailsActivity.updateVideoForPage(activity, position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing
    }
}
