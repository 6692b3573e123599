/*
 * Sends the banner's position to VenueDetailsActivity.onBannerPageChanged both during scrolling
 * and on selection; scroll-state changes are ignored.
 */
package app.ui.venue.listener

import com.welrelor.solriro.ui.venue.VenueDetailsActivity
import com.youth.banner.listener.OnPageChangeListener

class VenueDetailsPageListener(val activity: VenueDetailsActivity) :
    OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Called on each scroll frame, so one swipe can trigger the handler repeatedly.
        VenueDetailsActivity.onBannerPageChanged(activity, position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        VenueDetailsActivity.onBannerPageChanged(activity, position)
    }
}
