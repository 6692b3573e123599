/*
 * Replaces the image list with the media returned by the picker, dropping null entries, and shows
 * the list in place of the add prompts. Unlike NonEmptyPictureResultListener it runs even for an
 * empty result, leaving a visible but empty list.
 */
package ui.order.listener

import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.order.OrderEvaluateActivity

class PictureResultListener(val activity: OrderEvaluateActivity) : OnResultCallbackListener<LocalMedia?> {

    override fun onResult(result: MutableList<LocalMedia?>) {
        activity.binding.layoutSp.visibility = View.GONE
        activity.binding.layoutAdd.visibility = View.GONE
        activity.binding.recyclerView.visibility = View.VISIBLE
        var adapter = activity.adapter
        adapter.notifyItemRangeRemoved(0, if (result.size == adapter.maxCount) adapter.items.size + 1 else adapter.items.size)
        adapter.items.clear()
        adapter.items.addAll(result.filterNotNull())
        adapter.notifyItemRangeInserted(0, result.size)
    }

    override fun onCancel() {
    }

}
