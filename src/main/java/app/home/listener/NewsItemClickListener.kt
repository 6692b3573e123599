/*
 * Opens NewsDetailsActivity for the tapped news row, passing that row's id under the key newsID.
 */
package app.home.listener

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.ui.main.home.news.NewsDetailsActivity
import home.NewsListAdapter
import i.o.a.d.e.a

/**
 * 新闻Item的监听
 */
class NewsItemClickListener(
    val newsList: NewsListAdapter,
) : a {
    override fun onItemClick(position: Int, view: View?) {
        // position must index into the adapter's current data.
        val id = newsList.data[position].id
        // 跳转新闻详情，传参 key:newsID
        ActivityStack.startActivity(NewsDetailsActivity::class.java, mapOf("newsID" to id))
    }
}
