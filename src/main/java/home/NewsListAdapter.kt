/*
 * The row's tv_title is looked up with findViewById on each convert call rather than cached, and
 * no NewsBean field besides name is shown.
 */
package home

import android.content.Context
import android.view.View
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.NewsBean
import i.o.a.d.a

/**
 * Shows each news item's name in item_news's title.
 */
class NewsListAdapter(context: Context, datas: List<NewsBean>) :
    a<NewsBean>(context, R.layout.item_news, datas) {
    override fun convert(row: View, item: NewsBean, position: Int) {
        row.findViewById<TextView>(R.id.tv_title).text = item.name
    }
}
