/*
 * Opens a full-screen preview of one tapped image in a system message: the string at position
 * becomes the path of a single LocalMedia, shown with downloads disabled through the shared Glide
 * engine.
 */
package app.solriro.listeners

import android.text.TextUtils
import app.media.widget.engine.GlideImageEngine
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.settings.SystemMessageDetailsActivity
import i.u.c.f.e

class SystemMessagePreviewListener(val outerActivity: SystemMessageDetailsActivity) : e {
    override fun a(list: List<String>?, position: Int) {
        val activity: SystemMessageDetailsActivity = outerActivity
        // A null list throws here; an empty string at position means nothing is previewed.
        val str = list!![position]
        if (!TextUtils.isEmpty(str)) {
            val previewList = ArrayList<LocalMedia>(1)
            val localMedia = LocalMedia()
            localMedia.path = str
            previewList.add(localMedia)
            val selectionModel: PictureSelectionModel = PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
            // 懒加载共享的图片引擎
            if (GlideImageEngine.instance == null) {
                synchronized(GlideImageEngine::class.java) {
                    // The second check inside the lock keeps a waiting thread from replacing an
                    // engine created just before.
                    if (GlideImageEngine.instance == null) {
                        GlideImageEngine.instance = GlideImageEngine()
                    }
                }
            }
            // Only the tapped image is in the list, so the preview opens at index 0, unlike the
            // feedback preview that passes the whole list.
            selectionModel.imageEngine(GlideImageEngine.instance).openExternalPreview(0, previewList)
        }
    }
}
