/*
 * Takes the first image picked for the rich text editor, copies it to external storage, compresses
 * it and uploads the result through the view model.
 */
package app.bar.listeners

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.main.bar.ArticlePublishActivity
import app.media.MediaUtils
import image.compress.compressPath
import i.t.a.b.f
import java.io.File

/**
 * 编写富文本选择图片回调监听
 */
class ArticlePublishPictureCallback constructor(private val activity: ArticlePublishActivity) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: MutableList<LocalMedia>) {
        // Only the first picked item is used, and an empty result does nothing.
        if (result.isNotEmpty()) {
            val uploadFile =
                MediaUtils.copyImageToExternal(activity, result[0], activity.packageName)
            // The progress dialog is dismissed before compression starts, not after the upload.
            activity.dismissProgressDialog()
            compressPath(uploadFile.absolutePath, object : f {
                override fun e(isSuccess: Boolean, outputPath: String, throwable: Throwable?) {
                    // The compressed output is uploaded on success, and if compression fails the
                    // uncompressed copy is uploaded instead.
                    if (isSuccess) {
                        activity.viewModel.uploadRichImage(File(outputPath))
                    } else {
                        activity.viewModel.uploadRichImage(uploadFile)
                    }
                }
            })
        }
    }

    override fun onCancel() {
    }
}
