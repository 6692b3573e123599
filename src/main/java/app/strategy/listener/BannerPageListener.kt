/*
 * Reports banner positions to StrategyDetailsActivity.onPageSelected both while a page scrolls and
 * when one is selected; scroll state changes are ignored.
 */
package app.strategy.listener

import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import com.youth.banner.listener.OnPageChangeListener

//banner滑动事件
class BannerPageListener(val activity: StrategyDetailsActivity) : OnPageChangeListener {
    /**
     * This fires repeatedly during a drag, so the same position can be reported many times.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        StrategyDetailsActivity.onPageSelected(activity, position)
    }

    override fun onPageSelected(position: Int) {
        StrategyDetailsActivity.onPageSelected(activity, position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        //do nothing
    }
}
