/*
 * Opens the tapped image URL over the host activity in PictureSelector's full-screen preview, with
 * downloading turned off.
 */
package app.ui.venue.listener

import android.text.TextUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import app.media.widget.engine.GlideImageEngine
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.venue.MuseumCategoryActivity

class MuseumCategoryImagePicker(val host: MuseumCategoryActivity) :
    i.u.c.f.e {
    override fun a(urls: MutableList<String>?, currentIndex: Int) {
        val activity = host
        // A null list or an out-of-range index throws; an empty URL opens nothing.
        val imgUrl = urls!![currentIndex]

        if (!TextUtils.isEmpty(imgUrl)) {
            // Only the tapped URL is passed, so the preview starts at 0 and holds one image,
            // whichever index was tapped.
            val medias = ArrayList<LocalMedia>(1).apply {
                add(LocalMedia().apply { path = imgUrl })
            }
            PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideImageEngine.createGlideEngineInstance())
                .openExternalPreview(0, medias)
        }
    }
}
