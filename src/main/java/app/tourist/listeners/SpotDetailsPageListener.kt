/*
 * Keeps the spot details page's indicator in step with its image banner, calling
 * SpotDetailsActivity.updatePageIndicator on both scroll and selection.
 */
package app.tourist.listeners

import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.youth.banner.listener.OnPageChangeListener

/**
 * 功能描述：景点图片轮播监听
 */

class SpotDetailsPageListener(private val activity: SpotDetailsActivity) :
    OnPageChangeListener {

    /**
     * Scroll state changes need no indicator update.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        SpotDetailsActivity.updatePageIndicator(activity, position)
    }

    override fun onPageSelected(position: Int) {
        SpotDetailsActivity.updatePageIndicator(activity, position)
    }
}
