/*
 * Forwards banner page position changes to the article details activity through
 * onBannerPageChanged.
 */
package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.ArticleDetailsActivity
import com.youth.banner.listener.OnPageChangeListener

class ArticleDetailsPageChangeListener constructor(private val activity: ArticleDetailsActivity) :
    OnPageChangeListener {

    /**
     * Fires repeatedly while a page is dragged, so onBannerPageChanged may get the same position
     * many times before onPageSelected.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        ArticleDetailsActivity.onBannerPageChanged(activity, position)
    }

    override fun onPageSelected(position: Int) {
        ArticleDetailsActivity.onBannerPageChanged(activity, position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
