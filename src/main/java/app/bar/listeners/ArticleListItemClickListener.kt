/*
 * Opens the article details screen for the tapped row of the article list.
 */
package app.bar.listeners

import android.view.View
import com.welrelor.solriro.model.bean.ArticleBean
import com.welrelor.solriro.ui.main.bar.ArticleDetailsActivity
import com.welrelor.solriro.ui.main.bar.ArticleListActivity
import app.navigation.ActivityStack
import me.jingbin.library.ByRecyclerView

/**
 * 文章列表item点击监听
 */
class ArticleListItemClickListener constructor(private val activity: ArticleListActivity) : ByRecyclerView.h {

    override fun a(view: View, position: Int) {
        // Every adapter item is cast to ArticleBean, and its id is passed to the new screen under
        // the key articleID.
        val id = (activity.adapter.items?.get(position) as ArticleBean).id
        val params = mapOf(
            "articleID" to id
        )
        ActivityStack.startActivity(ArticleDetailsActivity::class.java, params)
    }
}
