/*
 * Handles a tap on a reply in a nested reply list. When the user is logged in, it posts a
 * StrategyCommentReplyEvent carrying the parent row position, the tapped reply's position, the
 * reply id, the parent comment id and the reply author's name. Otherwise it only shows a login
 * toast.
 */
package app.strategy.listener

import android.view.View
import app.data.StrategyCommentReplyEvent
import app.data.EventBus
import app.util.SpUtils
import com.welrelor.solriro.model.bean.StrategyCommentBean
import me.jingbin.library.ByRecyclerView

class CommentDetailClickListener(
    position: Int,
    adapter: CommentAdapter,
    bean: StrategyCommentBean
) : ByRecyclerView.h {
    val adapter = adapter
    val position = position
    val bean = bean
    override fun a(view: View, position: Int) {
        if (SpUtils.isLogin()) {
            // this.position is the parent row fixed at construction, while the position parameter
            // indexes the nested adapter's b_3.
            val obj = StrategyCommentReplyEvent(this.position, position, (adapter.b_3?.get(position) as StrategyCommentBean).id , bean.id, (adapter.b_3?.get(position) as StrategyCommentBean).cusName)
            EventBus.post(obj)
        }else{
            com.hjq.toast.ToastUtils.show("登录后才可以评论哦!")
        }
    }
}
