/*
 * Handles an image picked for CommentDialog. Only the first picked item is used, and an empty
 * result or a cancel does nothing. The image is shown in the dialog's selectImage view, then
 * copied with MediaUtils.copyImageToExternal. The copy is compressed and the result is uploaded
 * through the dialog's view model. A progress dialog is shown first when the hosting activity is a
 * BaseActivity.
 */
package app.strategy.listener

import app.media.MediaUtils
import app.login.GlideUtils
import image.compress.compressPath
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.base.BaseActivity
import java.io.File

class ImagePickCallback(val fragment: CommentDialog) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        if (result.isNotEmpty()) {
            fragment.category = 0
            GlideUtils.loadImageWithDefault(
                fragment.requireActivity(),
                MediaUtils.getMediaPath(result[0]),
                fragment.selectImage
            )
            (fragment.activity as? BaseActivity)?.showProgressDialog()
            val file =
                MediaUtils.copyImageToExternal(
                    fragment.requireActivity(),
                    result[0],
                    fragment.requireActivity().packageName
                )
            compressPath(file.absolutePath, object : i.t.a.b.f {
                override fun e(isSuccess: Boolean, path: String, throwable: Throwable?) {
                    if (isSuccess) {
                        fragment.mViewModel.uploadFile(File(path))
                    } else {
                        // If compression fails, the uncompressed copy is uploaded instead, so an
                        // upload still happens.
                        fragment.mViewModel.uploadFile(file)
                    }
                }
            })
        }
    }

    override fun onCancel() {

    }
}
