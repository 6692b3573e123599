/*
 * Both callbacks act on AddComplainActivity: adding reuses its openGallery2, and the preview reads
 * the same list that the grid shows.
 */
package app.ui.complain.listener

import android.view.View
import app.media.widget.ComplainImageAdapter
import app.media.widget.engine.GlideImageEngine
import com.luck.picture.lib.PictureSelector
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.settings.complain.AddComplainActivity

/**
 * 投诉图片格子：点“添加”打开图库，点已选图片则预览全部已选图片。
 */
class PhotoPickerListener(private val activity: AddComplainActivity) : ComplainImageAdapter.ImageEngineCallback {
    override fun onAddClick() {
        activity.openGallery2()
    }

    override fun onItemClick(view: View, position: Int) {
        // The grid puts its add cell after the last item, so a tapped item's position is also its
        // index in adapter.items and can be passed to the preview unchanged.
        PictureSelector.create(activity)
            .themeStyle(R.style.picture_default_style)
            .isNotPreviewDownload(true)
            .imageEngine(GlideImageEngine.createGlideEngineInstance())
            .openExternalPreview(position, activity.adapter.items)
    }
}
