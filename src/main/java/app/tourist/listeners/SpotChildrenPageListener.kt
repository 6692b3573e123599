/*
 * Keeps the sub-spot detail page's indicator in step with its image banner.
 */
package app.tourist.listeners

import com.welrelor.solriro.ui.tourist.SpotChildrenDetailsActivity
import com.youth.banner.listener.OnPageChangeListener

/**
 * 功能描述：子景点图片轮播监听
 */

class SpotChildrenPageListener(private val activity: SpotChildrenDetailsActivity) :
    OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Updating on scroll as well as on selection lets the indicator change while the user is
        // still dragging; position here is the page at the left edge.
        SpotChildrenDetailsActivity.updatePageIndicator(activity, position)
    }

    override fun onPageSelected(position: Int) {
        SpotChildrenDetailsActivity.updatePageIndicator(activity, position)
    }
}
