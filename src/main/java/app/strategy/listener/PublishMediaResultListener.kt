/*
 * Handles the media picked for a post. A non-empty result hides the video frame, shows the image
 * grid and replaces the adapter's b_3 with the result, reporting the old rows as removed and the
 * new ones as inserted. The publish button is enabled only when the message text is also
 * non-empty. An empty result or a cancel changes nothing.
 */
package app.strategy.listener

import android.text.TextUtils
import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity

class PublishMediaResultListener(val activity: StrategyPublishActivity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        if (result.isNotEmpty()) {
            activity.binding.flVideo.visibility = View.GONE
            activity.binding.recyclerView.visibility = View.VISIBLE
            // When the new selection equals maxCount, one more row than the stored list is
            // reported as removed. For example, with maxCount 9, 4 stored items and 9 picked, 5
            // rows are reported removed.
            val isAddImgBtn = result.size == activity.adapter.maxCount
            val size = activity.adapter.b_3.size
            if (isAddImgBtn) {
                activity.adapter.notifyItemRangeRemoved(0, size + 1)
            } else {
                activity.adapter.notifyItemRangeRemoved(0, size)
            }
            activity.adapter.b_3.clear()
            activity.adapter.b_3.addAll(result)
            activity.adapter.notifyItemRangeInserted(0, result.size)
            if (!TextUtils.isEmpty(activity.binding.etPublishMsg.text.toString()) && result.isNotEmpty()
            ) {
                // The button is only ever enabled here, never disabled.
                activity.binding.btnPublish.isEnabled = true
            }
        }
    }

    override fun onCancel() {

    }

}
