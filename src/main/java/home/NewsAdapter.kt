/*
 * Binds a NewsBean to item_home_news: the name as title, timeStr as time, and visitNo as a read
 * count.
 */
package home

import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.NewsBean
import x.a.a.f.b
import x.a.a.f.c

/***
 * 咨询
 */
class NewsAdapter : c<NewsBean>(R.layout.item_home_news) {
    override fun f(itemViewProvider: b<NewsBean>, data: NewsBean, position: Int) {
        itemViewProvider.b<TextView>(R.id.tv_title).text = data.name
        itemViewProvider.b<TextView>(R.id.tv_browse).run {
            // For a visitNo of 120, the text becomes "120人阅读".
            text = StringBuilder().append(data.visitNo).append("人阅读").toString()
        }
        itemViewProvider.b<TextView>(R.id.tv_time_str).text = data.timeStr
    }
}
