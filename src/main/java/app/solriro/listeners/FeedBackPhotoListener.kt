/*
 * Routes taps in the feedback image grid: the add slot opens the activity's picker, and a tapped
 * image opens a full-screen PictureSelector preview with downloads turned off, using one shared
 * Glide image engine.
 */
package app.solriro.listeners

import android.view.View
import app.media.widget.ComplainImageAdapter
import app.media.widget.engine.GlideImageEngine
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.settings.FeedBackActivity

class FeedBackPhotoListener(val activity: FeedBackActivity) : ComplainImageAdapter.ImageEngineCallback {
    override fun onAddClick() {
        activity.pickImages(activity)
    }

    override fun onItemClick(view: View?, position: Int) {
        val selectionModel: PictureSelectionModel = PictureSelector.create(activity)
            .themeStyle(R.style.picture_default_style)
            .isNotPreviewDownload(true)
        // 懒加载共享的图片引擎
        if (GlideImageEngine.instance == null) {
            synchronized(GlideImageEngine::class.java) {
                // The second check inside the lock stops a thread that waited on the lock from
                // replacing an engine another thread has just created.
                if (GlideImageEngine.instance == null) {
                    GlideImageEngine.instance = GlideImageEngine()
                }
            }
        }
        // The whole adapter list is previewed, opening at the tapped image.
        selectionModel.imageEngine(GlideImageEngine.instance).openExternalPreview(position, activity.adapter.items)
    }
}
