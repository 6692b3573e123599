/*
 * Handles a tap on an entry in the comment list by opening the strategy details screen for that
 * entry's buzId, passed under the key strategyId.
 */
package app.solriro.listeners

import android.view.View
import app.navigation.ActivityStack
import app.util.BundleUtils
import com.welrelor.solriro.model.bean.StrategyCommentBean
import com.welrelor.solriro.ui.settings.CommentListActivity
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity
import me.jingbin.library.ByRecyclerView

class CommentItemClickListener(val activity: CommentListActivity) : ByRecyclerView.h {
    override fun a(v: View?, position: Int) {
        // 跳转至攻略详情查看评论
        val items = activity.zanCommentAdapter.items
        // The entry at position must be a StrategyCommentBean; a null item list or an entry of
        // another type makes this cast throw.
        val buzId = (items?.get(position) as StrategyCommentBean).buzId
        ActivityStack.startActivity(
            StrategyDetailsActivity::class.java, BundleUtils.toMap(
                Pair("strategyId", buzId)
            )
        )
    }
}
