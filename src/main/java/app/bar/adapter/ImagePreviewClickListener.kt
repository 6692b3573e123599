/*
 * Opens a preview of one tapped image from article content through PictureSelector, using a shared
 * GlideImageEngine. The adapter's context must be a BaseActivity, and imageUrls must be non-null
 * with position in range, because both are cast or indexed without a check.
 */
package app.bar.adapter

import android.text.TextUtils
import app.media.widget.engine.GlideImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity
import i.u.c.f.e

/**
 * 图片点击回调，打开预览
 */
class ImagePreviewClickListener(private val adapter: ArticleAdapter) : e {

    override fun a(imageUrls: MutableList<String>?, position: Int) {
        val activity = adapter.context as BaseActivity
        val path = imageUrls!![position]
        // An empty path opens nothing.
        if (!TextUtils.isEmpty(path)) {
            val selectList: MutableList<LocalMedia> = ArrayList(1)
            val media = LocalMedia().apply {
                this.path = path
            }
            selectList.add(media)
            val selectionModel = PictureSelector.create(activity)
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
            //图片引擎单例，首次使用时创建
            if (GlideImageEngine.instance == null) {
                // Checking instance again inside the lock keeps two threads from each creating an
                // engine.
                synchronized(GlideImageEngine::class.java) {
                    if (GlideImageEngine.instance == null) {
                        GlideImageEngine.instance = GlideImageEngine()
                    }
                }
            }
            // The list holds only the tapped image, opened at index 0, so the preview shows that
            // one image and not its neighbours.
            selectionModel
                    .imageEngine(GlideImageEngine.instance)
                    .openExternalPreview(0, selectList)
        }
    }
}
