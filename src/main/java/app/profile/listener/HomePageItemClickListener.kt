/*
 * Opens the details screen for a tapped article on a user's home page. The StrategyContent id is
 * passed as the "strategyId" extra.
 */
package app.profile.listener

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.StrategyContent
import com.welrelor.solriro.ui.main.profile.HomePageActivity
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import app.util.BundleUtils
import me.jingbin.library.ByRecyclerView

/**
 * @Description : Home page article details click listener
 */
class HomePageItemClickListener(private val activity: HomePageActivity) :
    ByRecyclerView.h {

    override fun a(view: View?, position: Int) {
        // Any failure is printed and the tap is ignored. This includes a null item list, an item
        // of another type or a bad position.
        try {
            val strategyId =
                (activity.strategyAdapter.items?.get(position) as StrategyContent).id
            ActivityStack.startActivity(
                StrategyDetailsActivity::class.java,
                BundleUtils.toMap(
                    "strategyId" to strategyId
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
