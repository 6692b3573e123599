/*
 * Forwards banner page changes to CultureDetailsActivity.onBannerPageSelected with the current
 * position, both while scrolling and on selection; scroll-state changes are ignored.
 */
package app.ui.venue.listener

import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.youth.banner.listener.OnPageChangeListener

class CultureDetailsPageListener(val activity: CultureDetailsActivity) :
    OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Fires on each scroll frame, so one swipe can call the handler many times.
        CultureDetailsActivity.onBannerPageSelected(activity, position)
    }

    override fun onPageSelected(position: Int) {
        CultureDetailsActivity.onBannerPageSelected(activity, position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
