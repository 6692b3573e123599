/*
 * Replaces the publish screen's media list with the picker's result: it hides the single-image
 * placeholder, shows the list, clears and refills the adapter's rows, and may enable publishing.
 */
package app.strategy.listener

import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity

/**
 * 功能描述：选择媒体文件的结果监听
 */

class StrategyMediaResultListener(private val activity: StrategyPublishActivity) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: MutableList<LocalMedia>) {
        activity.binding.run {
            flImg.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // When the result count equals maxCount, one row beyond items.size is removed, e.g. 3
            // old items with a 9-item result and maxCount 9 removes a range of 4.
            val hasMax = result.size == activity.adapter.maxCount
            val size = activity.adapter.items.size
            activity.adapter.notifyItemRangeRemoved(0, if (hasMax) size + 1 else size)
        }
        activity.adapter.items.clear()
        activity.adapter.items.addAll(result)
        activity.adapter.notifyItemRangeInserted(0, result.size)
        // Enables the button only when both text and media are present, and never disables it
        // here.
        if (!activity.binding.etPublishMsg.text.isEmpty() && result.isNotEmpty()) {
            activity.binding.btnPublish.isEnabled = true
        }
    }

    override fun onCancel() {

    }
}
