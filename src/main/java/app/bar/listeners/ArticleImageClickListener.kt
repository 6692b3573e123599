/*
 * Shows one tapped article image in the picture selector's external preview, with downloading
 * turned off and a shared Glide image engine created on first use.
 */
package app.bar.listeners

import com.welrelor.solriro.R
import android.text.TextUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.ui.main.bar.ArticleDetailsActivity
import app.media.widget.engine.GlideImageEngine
import i.u.c.f.e

/**
 * 文章详情图片点击监听
 */
class ArticleImageClickListener constructor(private val activity: ArticleDetailsActivity) : e {

    override fun a(imageIList: List<String>?, position: Int) {
        // The list must be non-null and position a valid index into it.
        val path = imageIList!![position]
        if (!TextUtils.isEmpty(path)) {
            // Only the tapped path goes into a one-item list, so the preview always opens at index
            // 0 whatever position was tapped.
            val mediaList = ArrayList<LocalMedia>(1)
            val media = LocalMedia()
            media.path = path
            mediaList.add(media)
            val notPreviewDownload = PictureSelector.create(activity).themeStyle(R.style.shop_picture_preview_style)
                .isNotPreviewDownload(true)
            // 图片引擎单例，双重检查创建
            if (GlideImageEngine.instance == null) {
                // Locking on the class, plus the second null check, means only one engine is
                // created when several threads reach this point together.
                synchronized(GlideImageEngine::class.java) {
                    if (GlideImageEngine.instance == null) {
                        GlideImageEngine.instance = GlideImageEngine()
                    }
                }
            }
            notPreviewDownload.imageEngine(GlideImageEngine.instance).openExternalPreview(0, mediaList)
        }
    }
}
