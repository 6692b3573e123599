/*
 * Fills item_rv_bar_details rows from a BarDetailsBean: the category name, a rounded logo, the
 * time, a member-count button and, if a forum is present, the forum's comment count and title.
 * Name, logo and time are set only when they are non-empty.
 */
package app.bar.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ArticleBean
import com.welrelor.solriro.model.bean.BarDetailsBean
import app.login.GlideUtils
import app.ext.dp2px
import x.a.a.f.b
import x.a.a.f.c

class BarDetailsAdapter(private val context: Context) : c<BarDetailsBean>(R.layout.item_rv_bar_details) {

    override fun f(holder: b<BarDetailsBean>, any: BarDetailsBean, position: Int) {
        val bean = any as BarDetailsBean
        if (!TextUtils.isEmpty(bean.name)) {
            holder.d(R.id.tv_category, bean.name)
        }
        val ivLogo = holder.b(R.id.iv_logo) as ImageView
        if (!TextUtils.isEmpty(bean.logo)) {
            // dp2px(5f) gives the corner radius in pixels, truncated to Int.
            GlideUtils.loadRoundedImage(context, bean.logo, ivLogo, dp2px(5f).toInt())
        }
        if (!TextUtils.isEmpty(bean.timeSt)) {
            holder.d(R.id.tv_time_st, bean.timeSt)
        }
        val button = holder.b(R.id.btn_count) as Button
        // For a cusNo of 12 the button reads "12人加入".
        button.text = "${bean.cusNo}人加入"

        val forum: ArticleBean? = bean.forum
        // When forum is null, tv_count and tv_forum_title are left as they were.
        if (forum != null) {
            holder.d(R.id.tv_count, "${forum.plCount}")
            holder.d(R.id.tv_forum_title, "${forum.title}")
        }
    }
}
