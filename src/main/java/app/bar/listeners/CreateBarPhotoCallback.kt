/*
 * Copies the first photo picked for a new bar to external storage, compresses it and uploads the
 * compressed file or, if compression fails, the original copy through the view model.
 */
package app.bar.listeners

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.main.bar.CreateBarActivity
import app.media.MediaUtils
import image.compress.compressPath
import i.t.a.b.f
import java.io.File

class CreateBarPhotoCallback(private val activity: CreateBarActivity) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: MutableList<LocalMedia>) {
        // Only the first item is used, and the result list must not be empty.
        val media = result[0]
        val uploadFile = MediaUtils.copyImageToExternal(activity, media, activity.packageName)
        // The progress dialog closes before compression begins.
        activity.dismissProgressDialog()
        // 压缩成功上传压缩后的图片，失败则上传原图
        compressPath(uploadFile.absolutePath, object : f {
            override fun e(isSuccess: Boolean, outputPath: String, throwable: Throwable?) {
                if (isSuccess) {
                    activity.viewModel.uploadFile(File(outputPath))
                } else {
                    activity.viewModel.uploadFile(uploadFile)
                }
            }
        })
    }

    override fun onCancel() {
    }
}
