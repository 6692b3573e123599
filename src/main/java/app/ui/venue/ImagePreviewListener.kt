/*
 * Opens PictureSelector's external preview for a tapped rich-text image, using a shared
 * Glide-based engine. It acts only when the GuideInfoAdapter's context is a BaseActivity and the
 * tapped path is non-empty; any other tap does nothing.
 */
package app.ui.venue

import android.text.TextUtils
import app.media.widget.engine.GlideImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity
import i.u.c.f.e

internal class ImagePreviewListener(private val infoAdapter: GuideInfoAdapter) : e {

    override fun a(images: List<String>?, index: Int) {
        val context = infoAdapter.context
        if (context is BaseActivity) {
            val baseActivity  = context as BaseActivity
            // Needs a non-null list and an index inside it; a null list makes the !! throw.
            val image = images!![index]
            if (!TextUtils.isEmpty(image)) {
                val clientSelectList = ArrayList<LocalMedia>(1)
                val media = LocalMedia()
                media.path = image
                clientSelectList.add(media)
                val selectionModel = PictureSelector.create(baseActivity).themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                // Create the shared image engine on first use
                if (GlideImageEngine.instance == null) {
                    // The second check under the lock stops two threads that both saw null from
                    // each creating an engine.
                    synchronized(GlideImageEngine::class.java) {
                        if (GlideImageEngine.instance == null) {
                            GlideImageEngine.instance = GlideImageEngine()
                        }
                    }
                }
                // The preview opens at index 0 because the list holds only the tapped image, not
                // the whole images list.
                selectionModel.imageEngine(GlideImageEngine.instance)
                        .openExternalPreview(0, clientSelectList)
            }
        }
    }
}
