/*
 * Opens NewsDetailsActivity for a tapped row in NewsListActivity, passing that NewsBean's id under
 * the key "newsID".
 */
package news

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.NewsBean
import com.welrelor.solriro.ui.main.home.news.NewsDetailsActivity
import com.welrelor.solriro.ui.main.home.news.NewsListActivity
import me.jingbin.library.ByRecyclerView

internal class NewsItemClickListener(private val activity: NewsListActivity) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        // Throws if newsAdapter.b_3 is null or its entry at position is not a NewsBean.
        val bean =activity.newsAdapter.b_3!![position] as NewsBean
        val newsID = bean.id
        ActivityStack.startActivity(
            NewsDetailsActivity::class.java,
            mapOf(Pair("newsID", newsID))
        )
    }
}
