/*
 * Puts a StrategyContent's title into the tvName TextView of layout_item_venue_name, the layout
 * the bar and venue name adapters also fill; f sets it through holder.b.
 */
package adapter.item

import android.content.Context
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.StrategyContent
import x.a.a.f.b
import x.a.a.f.c

class StrategyContentAdapter(mContext: Context) : c<StrategyContent>(R.layout.layout_item_venue_name) {

    override fun f(holder: b<StrategyContent>, bean: StrategyContent, position: Int) {
        val tvName = holder.b<TextView>(R.id.tvName)
        tvName.text = bean.title
    }

}
