/*
 * Starts StrategyDetailsActivity for the strategy at the given position, passing its id under
 * strategyId. The lookup and the start share one try, so any exception, including a position
 * outside the adapter data, is printed and ignored.
 */
package strategy.listener

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.ui.main.strategy.StrategyFragment
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import app.util.BundleUtils
import me.jingbin.library.ByRecyclerView

class StrategyItemClickListener(val fragment: StrategyFragment) : ByRecyclerView.h {

    override fun a(view: View, position: Int) {
        try {
            val list = fragment.strategyShareAdapter.data
            val id = list[position].id
            ActivityStack.startActivity(StrategyDetailsActivity::class.java, BundleUtils.toMap(Pair("strategyId", id)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
