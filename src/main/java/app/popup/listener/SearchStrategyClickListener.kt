/*
 * Opens the strategy details screen for the tapped search result, passing its id under the key
 * strategyId, then closes the pop window.
 */
package app.popup.listener

import android.view.View
import app.navigation.ActivityStack
import app.util.BundleUtils
import com.welrelor.solriro.common.widget.pop.SearchStrategyPopWindow
import com.welrelor.solriro.model.bean.StrategyContent
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import me.jingbin.library.ByRecyclerView

class SearchStrategyClickListener(private val popWindow: SearchStrategyPopWindow) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        try {
            val content = popWindow.strategyAdapter?.items?.get(position) as StrategyContent
            ActivityStack.startActivity(StrategyDetailsActivity::class.java,
                    BundleUtils.toMap(Pair("strategyId", content.id)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Dismissal is outside the try, so the pop window closes even if the adapter is null or
        // the lookup throws.
        popWindow.dismiss()
    }
}
