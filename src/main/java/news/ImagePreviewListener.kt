/*
 * Opens a PictureSelector preview of one tapped image from NewsDetailsActivity, using the Glide
 * image engine and a custom theme.
 */
package news

import android.text.TextUtils
import app.media.widget.engine.GlideImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.main.home.news.NewsDetailsActivity
import i.u.c.f.e

internal class ImagePreviewListener(private val activity: NewsDetailsActivity) : e {
    override fun a(list: List<String?>?, position: Int) {
        val redirectUrl = list!![position]
        // A null or empty url is ignored; a null list throws at !!.
        if (!TextUtils.isEmpty(redirectUrl)) {
            val selectList: MutableList<LocalMedia> = ArrayList()
            val media = LocalMedia()
            media.path = redirectUrl
            selectList.add(media)
            // Only the tapped image goes in the preview list, so the preview opens at index 0.
            PictureSelector.create(activity)
                .themeStyle(R.style.picture_custom_style2) // xml设置主题
                .isNotPreviewDownload(true)
                .imageEngine(GlideImageEngine.createGlideEngineInstance())
                .openExternalPreview(0, selectList)
        }
    }
}
