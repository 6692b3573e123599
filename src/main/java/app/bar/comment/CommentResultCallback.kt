/*
 * Puts a non-empty PictureSelector result into ArticleCommentFragment's mAdapter in place of the
 * old items. It hides flVideo and flImg, shows recyclerView, and reports the removal before
 * clearing the items and the insertion after adding the new ones. An empty result or a cancel
 * leaves everything as it was.
 */
package app.bar.comment

import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.main.bar.fragment.ArticleCommentFragment

/**
 * 选择结果回调
 */
class CommentResultCallback(private val fragment: ArticleCommentFragment) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: MutableList<LocalMedia>) {
        result.let {
            //用选择结果替换list
            if (it.isNotEmpty()) {
                fragment.flVideo.visibility = View.GONE
                fragment.flImg.visibility = View.GONE
                fragment.recyclerView.visibility = View.VISIBLE
                // When the new result size equals maxCount, one more position than items.size is
                // removed. For example, with maxCount 6, 2 stored items and 6 picked, 3 are
                // removed and 6 inserted.
                var hasMoreMessage = it.size == fragment.mAdapter.maxCount
                val adapterCount: Int = if (hasMoreMessage) fragment.mAdapter.items.size + 1 else fragment.mAdapter.items.size
                fragment.mAdapter.notifyItemRangeRemoved(0, adapterCount)
                fragment.mAdapter.items.clear()
                fragment.mAdapter.items.addAll(it)
                fragment.mAdapter.notifyItemRangeInserted(0, it.size)
            }
        }

    }

    override fun onCancel() {

    }
}
