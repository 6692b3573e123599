/*
 * Binds item_rv_article_title rows by passing only each ArticleBean's title to holder.d with
 * R.id.tv_title.
 */
package app.bar.adapter

import android.content.Context
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ArticleBean
import x.a.a.f.b
import x.a.a.f.c

/**
 * 标题item
 */
class ArticleTitleAdapter(context: Context) : c<ArticleBean>(R.layout.item_rv_article_title) {

    override fun f(holder: b<ArticleBean>, any: ArticleBean, position: Int) {
        val bean = any as ArticleBean
        holder.d(R.id.tv_title, bean.title)
    }
}
