/*
 * On load-more, it increments the fragment's curPage before calling requestComments, so the
 * request reads the next page number.
 */
package app.strategy.listener

import com.welrelor.solriro.ui.strategy.HomeCommentDialogFragment
import me.jingbin.library.ByRecyclerView

class CommentLoadMoreListener(val fragment: HomeCommentDialogFragment) :
    ByRecyclerView.j {

    override fun a() {
        fragment.curPage++
        fragment.requestComments()
    }

}
