/*
 * Applies a gallery result to the complaint screen by refilling the grid's list in place, then
 * shows the grid once there is at least one image.
 */
package app.ui.complain.listener

import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.settings.complain.AddComplainActivity

/**
 * 图库返回：所选图片替换原有的，显示图片格子并隐藏“添加”大图标。
 */
class PictureResultListener(private val activity: AddComplainActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        // The list is cleared and refilled rather than replaced, because the adapter holds it as a
        // final field shared with the activity.
        activity.adapter.items.clear()
        activity.adapter.items.addAll(result)
        activity.adapter.notifyDataSetChanged()
        // An empty result leaves ivAdd and the grid as they were, and onCancel likewise keeps the
        // current selection.
        if (result.isNotEmpty()) {
            activity.binding.ivAdd.visibility = View.GONE
            activity.binding.recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onCancel() {}
}
