/*
 * Replaces the adapter's images with the picker's result, reporting removal of the old rows and
 * then insertion of the new ones so the list animates consistently.
 */
package app.solriro.listeners

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.settings.FeedBackActivity

class FeedBackSelectResultListener(val activity: FeedBackActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: List<LocalMedia>) {
        val full = result.size == activity.adapter.maxCount
        val count: Int = activity.adapter.items.size
        // When the result fills maxCount, one extra row is reported removed; for example, max 9, 9
        // picked and 4 old items removes rows 0 to 4.
        activity.adapter.notifyItemRangeRemoved(0, if (full) count + 1 else count)
        activity.adapter.items.clear()
        activity.adapter.items.addAll(result)
        activity.adapter.notifyItemRangeInserted(0, result.size)
    }

    override fun onCancel() {
    }
}
