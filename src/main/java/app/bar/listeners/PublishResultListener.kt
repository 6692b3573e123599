/*
 * Puts the picked media into the publish screen's image grid. It hides the video and single-image
 * frames, shows the grid, and swaps the adapter's items for the result. Removal and insertion are
 * each announced to the adapter so the grid animates the swap.
 */
package app.bar.listeners

import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.main.bar.ArticlePublishActivity

internal class PublishResultListener(private val activity: ArticlePublishActivity) :
    OnResultCallbackListener<LocalMedia?> {

    override fun onResult(result: List<LocalMedia?>) {
        // An empty pick leaves the screen and the adapter unchanged.
        if (result.isEmpty()) return
        // 图片选择
        activity.binding.flVideo.visibility = View.GONE
        activity.binding.flImg.visibility = View.GONE
        activity.binding.recyclerView.visibility = View.VISIBLE
        val isFullImage =
            result.size == activity.adapter.maxCount
        val oldSize: Int = activity.adapter.items.size

        // 选满时多移除一项（添加按钮）
        activity.adapter.notifyItemRangeRemoved(
            0,
            if (isFullImage) oldSize + 1 else oldSize
        )

        activity.adapter.items.clear()
        activity.adapter.items.addAll(result)
        activity.adapter.notifyItemRangeInserted(0, result.size)
    }

    override fun onCancel() {

    }
}
