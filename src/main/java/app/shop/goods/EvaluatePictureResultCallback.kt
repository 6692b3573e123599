/*
 * Takes the images picked for an order evaluation and hides the panel so the list shows. It then
 * replaces the adapter's items with the picks, reporting the removed and inserted ranges to the
 * adapter.
 */
package app.shop.goods

import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.shop.GoodsOrderEvaluateActivity

/**
 * 选择图片的回调
 */
internal class EvaluatePictureResultCallback(private val activity: GoodsOrderEvaluateActivity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        activity.binding.panel.visibility = View.GONE
        activity.binding.list.visibility = View.VISIBLE
        activity.adapter.apply {
            // If the picks fill maxCount, one row more than the old item count is removed. For
            // example, with maxCount 3, 2 old items and 3 picks, rows 0 to 2 are removed.
            notifyItemRangeRemoved(
                0, if (result.size == activity.adapter.maxCount) {
                    items.size + 1
                } else {
                    items.size
                }
            )
            items.clear()
            items.addAll(result)
            notifyItemRangeInserted(0, result.size)
        }
    }

    override fun onCancel() {
        // 不做处理
    }
}
