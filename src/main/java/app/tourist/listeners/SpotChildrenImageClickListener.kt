/*
 * Opens a full-screen preview of a tapped sub-spot image. The tapped URL is wrapped in a one-item
 * LocalMedia list and passed to the picture selector's external preview, with downloading turned
 * off. The preview uses a shared Glide image engine, which is created on first use.
 */
package app.tourist.listeners

import com.welrelor.solriro.R
import android.text.TextUtils
import app.media.widget.engine.GlideImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welrelor.solriro.ui.tourist.SpotChildrenDetailsActivity
import i.u.c.f.e

/**
 * 功能描述：点击子景点图片进入图片预览框架
 */

class SpotChildrenImageClickListener(private val owner: SpotChildrenDetailsActivity) :
    e {

    override fun a(list: MutableList<String>?, position: Int) {
        val activity = owner
        val url = list!![position]
        // A null or empty URL does nothing, but a null list or an out-of-range position throws
        // before this check.
        if (!TextUtils.isEmpty(url)) {
            val selectList = ArrayList<LocalMedia>(1)
            selectList.add(LocalMedia().apply {
                path = url
            })
            val selectionModel = PictureSelector.create(activity)
                .themeStyle(R.style.shop_picture_preview_style)
                .isNotPreviewDownload(true)
            //按需创建图片引擎单例
            if (GlideImageEngine.instance == null) {
                synchronized(GlideImageEngine::class.java) {
                    // The second null check inside the lock stops a thread that waited on the lock
                    // from replacing an engine another thread has just created.
                    if (GlideImageEngine.instance == null) {
                        GlideImageEngine.instance = GlideImageEngine()
                    }
                }
            }
            // The start index is 0 because the list holds only the tapped image.
            selectionModel.imageEngine(GlideImageEngine.instance)
                .openExternalPreview(0, selectList)
        }
    }
}
