/*
 * Replaces the publish screen's media grid with the items picked from the album, and hides the
 * separate video and image frames.
 */
package app.bar.listeners

import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.main.bar.ArticlePublishActivity

/**
 * 编写相册选择文件回调监听
 */
class ArticlePublishMediaSelectCallback constructor(private val activity: ArticlePublishActivity) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: MutableList<LocalMedia>) {
        // An empty pick leaves the screen unchanged.
        if (result.isNotEmpty()) {
            activity.binding.flVideo.visibility = View.GONE
            activity.binding.flImg.visibility = View.GONE
            activity.binding.recyclerView.visibility = View.VISIBLE
            // When the pick fills maxCount, one row more than the old item count is removed; with
            // maxCount 9 and 3 old items, picking 9 removes 4 rows, while picking 5 removes 3.
            val isAddImage = result.size == activity.adapter.maxCount
            val oldSize = activity.adapter.items.size
            if (isAddImage) {
                activity.adapter.notifyItemRangeRemoved(0, oldSize + 1)
            } else {
                activity.adapter.notifyItemRangeRemoved(0, oldSize)
            }
            // The list is cleared and refilled between the removal notice and the insert notice,
            // so the notices match the adapter's data.
            activity.adapter.items.clear()
            activity.adapter.items.addAll(result)
            activity.adapter.notifyItemRangeInserted(0, result.size)
        }
    }

    override fun onCancel() {
    }
}
