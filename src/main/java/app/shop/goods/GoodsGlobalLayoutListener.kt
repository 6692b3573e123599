package app.shop.goods

import android.view.View
import android.view.ViewTreeObserver
import com.welrelor.solriro.ui.shop.GoodsDetailsActivity
import kotlin.jvm.internal.Ref

internal class GoodsGlobalLayoutListener(
    private val owner: GoodsDetailsActivity.ViewPagerCallback,
    fragmentView: Ref.ObjectRef<View?>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val activity = owner.activity
        val view = activity.detailItems[activity.binding.viewPager.currentItem].view
        if (view != null) {
            owner.activity.updatePagerHeightForChild(view, owner.activity.binding.viewPager)
        }
    }
}
