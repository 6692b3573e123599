/*
 * Takes media chosen in the picker and, when at least one item came back, swaps the add prompts
 * for the image list and replaces the adapter's items with the non-null picks. An empty result
 * changes nothing.
 */
package ui.order.listener

import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.order.OrderEvaluateActivity

class NonEmptyPictureResultListener(val activity: OrderEvaluateActivity) : OnResultCallbackListener<LocalMedia?> {

    override fun onResult(result: MutableList<LocalMedia?>) {
        if (result.isNotEmpty()) {
            activity.binding.layoutSp.visibility = View.GONE
            activity.binding.layoutAdd.visibility = View.GONE
            activity.binding.recyclerView.visibility = View.VISIBLE
            var adapter = activity.adapter
            // With maxCount 9 and 3 current items, a 9-item result removes 4 rows, while any other
            // size removes 3.
            adapter.notifyItemRangeRemoved(0, if (result.size == adapter.maxCount) adapter.items.size + 1 else adapter.items.size)
            adapter.items.clear()
            adapter.items.addAll(result.filterNotNull())
            adapter.notifyItemRangeInserted(0, result.size)
        }
    }

    override fun onCancel() {
    }

}
