/*
 * For the given position, reads the StrategyContent from the second tab's strategyAdapter and
 * starts StrategyDetailsActivity with its id under "strategyId".
 */
package app.home.listener

import android.view.View
import com.welrelor.solriro.model.bean.StrategyContent
import com.welrelor.solriro.ui.main.home.TabSecondFragment
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import app.navigation.ActivityStack
import me.jingbin.library.ByRecyclerView

class TabSecondItemClickListener(val fragment: TabSecondFragment): ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        try {
            val strategyId = (fragment.strategyAdapter.b_3[position] as StrategyContent).id
            ActivityStack.startActivity(
                StrategyDetailsActivity::class.java,
                mapOf(Pair("strategyId", strategyId))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
