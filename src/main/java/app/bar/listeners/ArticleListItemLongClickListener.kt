/*
 * Asks for confirmation on a long press and, if the user confirms, asks the view model to delete
 * that article.
 */
package app.bar.listeners

import com.welrelor.solriro.R
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.welrelor.solriro.model.bean.ArticleBean
import com.welrelor.solriro.ui.main.bar.ArticleListActivity
import me.jingbin.library.ByRecyclerView

/**
 * 文章列表删除帖子监听
 */
class ArticleListItemLongClickListener constructor(private val activity: ArticleListActivity) : ByRecyclerView.i_2 {

    override fun a(v: View, position: Int): Boolean {
        AlertDialog.Builder(activity).setMessage("是否删除帖子")
            .setPositiveButton(R.string.bar_dialog_confirm) { _, _ ->
                val viewModel = activity.viewModel
                // The item is read when the confirm button is pressed, using the position captured
                // at the long press, and that position goes to deleteArticleBody along with the
                // id.
                val id = (activity.adapter.getItem(position) as ArticleBean).id
                viewModel.deleteArticleBody(id, position)
            }
            .setNegativeButton(R.string.bar_dialog_cancel) { dialog, which ->
            }.show()

        // Returning true consumes the long press.
        return true
    }
}
