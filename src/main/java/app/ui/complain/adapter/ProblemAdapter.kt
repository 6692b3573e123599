/*
 * Fills each item_common_problem row from a ProblemBean, handing its title and content to the
 * holder by view id.
 */
package app.ui.complain.adapter

import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ProblemBean
import x.a.a.f.b
import x.a.a.f.c

/**
 * 常见问题列表：每行一个问题标题和它的回答。
 */
class ProblemAdapter : c<ProblemBean>(R.layout.item_common_problem) {

    override fun f(holder: b<ProblemBean>, item: ProblemBean, position: Int) {
        holder.d(R.id.tv_title, item.title)
        holder.d(R.id.tv_content, item.content)
    }
}
