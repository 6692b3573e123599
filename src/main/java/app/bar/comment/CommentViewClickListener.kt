/*
 * For a clicked view, b reads the ArticleCommentBean at that position from the dialog's
 * articleCommentAdapter as a nullable value, then branches on view.id.
 */
package app.bar.comment

import android.view.View
import com.welrelor.solriro.model.bean.ArticleCommentBean
import x.a.a.i.a

class CommentViewClickListener(private val fragment: ArticleCommentDialog) : a() {

    override fun b(view: View, position: Int) {
        val bean = fragment.articleCommentAdapter.data?.get(position) as ArticleCommentBean?
        when (view.id) {
        }
    }
}
