/*
 * Binds a StrategyCommentBean to item_strategy_comment as a name label with the comment content
 * beside it.
 */
package home

import android.content.Context
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.StrategyCommentBean
import x.a.a.f.b
import x.a.a.f.c

class StrategyCommentAdapter(context: Context) : c<StrategyCommentBean>(R.layout.item_strategy_comment) {
    override fun f(itemViewProvider: b<StrategyCommentBean>, data: StrategyCommentBean, position: Int) {
        itemViewProvider.b<TextView>(R.id.tv_commentName).run {
            // A cusName of "abc" shows as "abc:".
            text = StringBuilder().append(data.cusName).append(":").toString()
        }
        itemViewProvider.b<TextView>(R.id.tv_commentContent).text = data.content

    }

}
