/*
 * Opens NewsDetailsActivity for a tapped culture-square row, passing that NewsBean's id under the
 * key "newsID".
 */
package culture

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.NewsBean
import com.welrelor.solriro.ui.main.home.news.NewsDetailsActivity
import com.welrelor.solriro.ui.main.home.sqare.CultureSqareActivity
import me.jingbin.library.ByRecyclerView

internal class CultureNewsClickListener(private val activity: CultureSqareActivity) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        // Throws if newsAdapter.b_3 is null or its entry at position is not a NewsBean.
        val bean = activity.newsAdapter.b_3!![position] as NewsBean
        val newsID = bean.id
        ActivityStack.startActivity(
            NewsDetailsActivity::class.java,
            mapOf(Pair("newsID", newsID))
        )
    }
}
