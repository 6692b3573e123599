/*
 * Opens StrategyDetailsActivity for the tapped strategy, passing its id under strategyId through
 * ActivityStack.startActivity.
 */
package app.strategy.listener

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.StrategyContent
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import com.welrelor.solriro.ui.strategy.TopicSquareActivity
import me.jingbin.library.ByRecyclerView

class TopicSquareClickListener(val activity: TopicSquareActivity) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        try {
            val id =
                (activity.adapter.b_3?.get(position) as StrategyContent).id
            //跳转到攻略详情页
            ActivityStack.startActivity(
                StrategyDetailsActivity::class.java,
                mapOf("strategyId" to id)
            )
        } catch (e: Exception) {
            // A missing item, or one that is not a StrategyContent, is caught here and only
            // printed as a stack trace, so no screen opens.
            e.printStackTrace()
        }
    }
}
