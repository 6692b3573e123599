/*
 * Opens a PictureSelector external preview of the image at index in paths for
 * StrategyDetailsActivity. The path is wrapped in a single LocalMedia and shown with the default
 * picture style, with preview download turned off. An empty path is ignored. Because of !!, paths
 * must not be null.
 */
package app.strategy.listener

import android.text.TextUtils
import app.media.widget.engine.GlideImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.strategy.StrategyDetailsActivity

class ImagePreviewListener(val host: StrategyDetailsActivity.ContentObserver2) :
    i.u.c.f.e {
    override fun a(paths: MutableList<String>?, index: Int) {
        paths!![index].let {
            if (!TextUtils.isEmpty(it)) {
                val selectList: MutableList<LocalMedia> = ArrayList(1)
                val media = LocalMedia().also { media ->
                    media.path = it
                }
                selectList.add(media)
                host.activity.run {
                    val model = PictureSelector.create(this).themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                    // Creates the shared GlideImageEngine lazily with double-checked locking: only
                    // a caller that still finds it null inside the lock creates it.
                    if (GlideImageEngine.instance == null) {
                        synchronized(GlideImageEngine::class.java) {
                            if (GlideImageEngine.instance == null) {
                                GlideImageEngine.instance = GlideImageEngine()
                            }
                        }
                    }
                    // Index 0 is used because selectList holds only the tapped image.
                    model.imageEngine(GlideImageEngine.instance)
                        .openExternalPreview(0, selectList)
                }
            }
        }

    }
}
