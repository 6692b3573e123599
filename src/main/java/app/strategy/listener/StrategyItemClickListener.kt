/*
 * Opens StrategyDetailsActivity for the tapped strategy, passing as strategyId the id of the item
 * at that position in the activity's strategyShareAdapter.
 */
package app.strategy.listener

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import com.welrelor.solriro.ui.strategy.StrategyShareActivity
import app.util.BundleUtils
import me.jingbin.library.ByRecyclerView

/**
 * 攻略分享点击事件
 */
class StrategyItemClickListener(private val activity: StrategyShareActivity) : ByRecyclerView.h {

    override fun a(v: View, position: Int) {
        // A null items list or an out-of-range position throws inside the try and is only printed,
        // so the tap opens nothing.
        try {
            val id =
                activity.strategyShareAdapter.items!![position].id
            ActivityStack.startActivity(
                StrategyDetailsActivity::class.java,
                BundleUtils.toMap(
                    "strategyId" to id
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
