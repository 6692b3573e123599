package app.bar.listeners

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.ArticleBean
import com.welrelor.solriro.ui.main.bar.ArticleDetailsActivity
import com.welrelor.solriro.ui.main.bar.BarDetailsActivity
import me.jingbin.library.ByRecyclerView

/**
 * Opens ArticleDetailsActivity for the tapped article, passing its id under the key "articleID".
 */
internal class BarArticleClickListener(private val activity: BarDetailsActivity) : ByRecyclerView.h {
    override fun a(v: View?, position: Int) {
        val article: ArticleBean? =
            activity.articleAdapter.b_3?.get(position)
        // article!! throws if b_3 is null; get throws if the position is out of range.
        val articleID = article!!.id
        ActivityStack.startActivity(
            ArticleDetailsActivity::class.java, mapOf(
                "articleID" to articleID
            )
        )
    }
}
