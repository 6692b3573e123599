package app.bar.comment

import com.welrelor.solriro.R
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import i.a.a.e.session.UserSession
import me.jingbin.library.ByRecyclerView

/**
 * 删除自己的评论: a long press on a comment the logged-in user wrote asks before deleting it; other
 * users' comments offer nothing. [comment] gives the row's comment id and author (cusId), [delete]
 * gets the comment id and the row position.
 */
class OwnCommentLongClickListener(
    private val context: Context,
    private val comment: (Int) -> Pair<Int, Int>,
    private val delete: (Int, Int) -> Unit
) : ByRecyclerView.i_2 {

    override fun a(v: View, position: Int): Boolean {
        val (id, cusId) = comment(position)
        if (cusId != UserSession.getCustomerId()) return false
        AlertDialog.Builder(context).setMessage("是否删除评论")
            .setPositiveButton(R.string.bar_dialog_confirm) { _, _ -> delete(id, position) }
            .setNegativeButton(R.string.bar_dialog_cancel) { _, _ -> }.show()
        return true
    }
}
