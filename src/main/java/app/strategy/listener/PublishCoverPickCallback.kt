/*
 * Takes the first image picked on the publish screen and copies it with
 * MediaUtils.copyImageToExternal. It then shows a progress dialog, compresses the copy and uploads
 * it through viewModel.uploadRichImage. An empty result or a cancel does nothing.
 */
package app.strategy.listener

import app.media.MediaUtils
import image.compress.compressPath
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity
import java.io.File

class PublishCoverPickCallback(private val activity: StrategyPublishActivity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        if (result.isNotEmpty()) {
            val file = MediaUtils.copyImageToExternal(
                activity,
                result[0],
                activity.packageName
            )
            activity.showProgressDialog()
            compressPath(file.absolutePath, object : i.t.a.b.f {
                override fun e(isSuccess: Boolean, path: String, throwable: Throwable?) {
                    if (isSuccess) {
                        activity.viewModel.uploadRichImage(File(path))
                    } else {
                        // If compression fails, the uncompressed copy is uploaded instead, so the
                        // image is still sent.
                        activity.viewModel.uploadRichImage(file)
                    }
                }
            })
        }
    }

    override fun onCancel() {
        //do nothing
    }
}
