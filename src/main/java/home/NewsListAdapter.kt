package home

import android.content.Context
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.NewsBean
import i.o.a.d.a

/**
 * This only passes item_news and the given list to its base and adds nothing of its own.
 */
class NewsListAdapter(context: Context, datas: List<NewsBean>) :
    a<NewsBean>(context, R.layout.item_news, datas)
