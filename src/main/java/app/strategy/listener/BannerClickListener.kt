/*
 * On a banner tap, hands MediaUtils.previewImages the tapped position and every item's toString
 * form; the data argument goes unused.
 */
package app.strategy.listener

import app.media.MediaUtils
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import com.youth.banner.listener.OnBannerListener

//banner点击事件
class BannerClickListener<T>(val activity: StrategyDetailsActivity, val items: List<T>) :
    OnBannerListener<Any?> {
    override fun OnBannerClick(data: Any?, position: Int) {
        MediaUtils.previewImages(activity, position, items.map { it.toString() })
    }
}
