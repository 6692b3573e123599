/*
 * Puts the TopicContent's name into the TextView tv of the strategy_item_topic layout given to c;
 * holder is used only to find that view.
 */
package app.strategy.listener

import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.TopicContent
import x.a.a.f.b
import x.a.a.f.c

class TopicAdapter : c<TopicContent>(R.layout.strategy_item_topic) {
    override fun f(holder: b<TopicContent>, data: TopicContent, position: Int) {
        holder.b<TextView>(R.id.tv).apply {
            text = data.name
        }
    }
}
