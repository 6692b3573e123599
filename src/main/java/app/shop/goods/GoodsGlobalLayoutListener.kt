/*
 * On every global layout pass, takes the view of the detail item at the ViewPager's current index
 * and asks the activity to size the pager to it.
 */
package app.shop.goods

import android.view.View
import android.view.ViewTreeObserver
import com.welrelor.solriro.ui.shop.GoodsDetailsActivity

internal class GoodsGlobalLayoutListener(
    private val activity: GoodsDetailsActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val view = activity.detailItems[activity.binding.viewPager.currentItem].view
        // Skipped while that item has no view yet.
        if (view != null) {
            activity.updatePagerHeightForChild(view, activity.binding.viewPager)
        }
    }
}
