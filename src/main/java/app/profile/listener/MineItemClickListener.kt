/*
 * Opens the details screen for a tapped article in the profile fragment's list. The
 * StrategyContent id is passed as "strategyId".
 */
package app.profile.listener

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.StrategyContent
import com.welrelor.solriro.ui.main.profile.MineFragment
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import app.util.BundleUtils
import me.jingbin.library.ByRecyclerView

class MineItemClickListener(private val fragment: MineFragment) : ByRecyclerView.h {

    override fun a(view: View?, position: Int) {
        // Any failure is printed and the tap is ignored, such as a null item list, a wrong item
        // type or a bad position.
        try {
            val strategyId =
                (fragment.strategyAdapter.items?.get(position) as StrategyContent).id
            ActivityStack.startActivity(
                StrategyDetailsActivity::class.java,
                BundleUtils.toMap("strategyId" to strategyId)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
