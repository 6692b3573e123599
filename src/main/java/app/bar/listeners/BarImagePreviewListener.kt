/*
 * Previews one tapped image URL full screen with PictureSelector. The URL is wrapped in a one-item
 * LocalMedia list and opened at index 0 with the shared GlideImageEngine.
 */
package app.bar.listeners

import app.media.widget.engine.GlideImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.main.bar.BarDetailsActivity
import i.u.c.f.e

internal class BarImagePreviewListener(private val activity: BarDetailsActivity) : e {
    override fun a(imgUrlList: List<String>?, position: Int) {
        val context = activity
        // imgUrlList!! throws if the list is null. An empty URL returns without showing any
        // preview.
        val previewImageURL = imgUrlList!![position]
        if (previewImageURL.isNullOrEmpty()) return
        val totalCount = 1
        val selectorList: MutableList<LocalMedia> = ArrayList(totalCount)
        val media = LocalMedia()
        media.path = previewImageURL
        selectorList.add(media)
        val notPreviewDownload = PictureSelector.create(context)
            .themeStyle(R.style.picture_default_style) // 主题样式设置
            .isNotPreviewDownload(true) // 预览图片长按是否可以下载
        // 图片引擎单例
        if (GlideImageEngine.instance == null) {
            // The second null check inside the class lock stops two callers that both saw null
            // from each creating an engine.
            synchronized(GlideImageEngine::class.java) {
                if (GlideImageEngine.instance == null) {
                    GlideImageEngine.instance = GlideImageEngine()
                }
            }
        }
        notPreviewDownload.imageEngine(GlideImageEngine.instance)
            // 预览照片
            .openExternalPreview(0, selectorList)
    }
}
