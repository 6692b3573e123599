/*
 * Takes the image picked for the profile avatar or background, previews it, then compresses and
 * uploads it. requestType is compared with the fragment's two request codes, and that choice picks
 * both the preview view and the upload call. Any other value previews and uploads nothing. The
 * picked media is first copied to external storage and a progress dialog is shown. compressPath's
 * callback then decides which file is uploaded.
 */
package app.profile.listener

import app.media.MediaUtils
import app.login.GlideUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.base.BaseActivity
import com.welrelor.solriro.ui.main.profile.MineFragment
import i.t.a.b.f
import image.compress.compressPath
import java.io.File

class ImagePickResultCallback(
    private val fragment: MineFragment,
    private val requestType: Int
) : OnResultCallbackListener<LocalMedia?> {

    override fun onResult(list: MutableList<LocalMedia?>) {
        // A preview is shown only for a non-empty list whose requestType matches one of the two
        // codes.
        if (list.isNotEmpty()){
            if (requestType == fragment.REQUEST_AVATAR_CODE){
                GlideUtils.loadImage(fragment.requireContext(), list[0]!!.path, fragment.binding.ivAvatar)
            }else if (requestType == fragment.REQUEST_BACKGROUND_CODE){
                GlideUtils.loadImageWithDefault(fragment.requireContext(), list[0]!!.path, fragment.binding.ivMineBg)
            }
        }
        // This copy runs whatever the preview branch did, and it always uses the first picked
        // item.
        val file = MediaUtils.copyImageToExternal(
            fragment.requireContext(),
            list[0]!!,
            fragment.requireActivity().packageName
        )
        val baseActivity = fragment.requireActivity() as BaseActivity
        // The dialog is shown before compression starts and is not dismissed anywhere in this
        // callback.
        baseActivity.showProgressDialog()
        compressPath(file.absolutePath, object : f {
            // Uploads the compressed image, or the uncompressed copy when compression failed
            override fun e(isSuccess: Boolean, compressPath: String?, error: Throwable?) {
                if (isSuccess){
                    if (requestType == fragment.REQUEST_AVATAR_CODE){
                        fragment.mViewModel.uploadAvatar(File(compressPath))
                    }else if (requestType == fragment.REQUEST_BACKGROUND_CODE){
                        fragment.mViewModel.uploadBackImg(File(compressPath))
                    }
                }else{
                    if (requestType == fragment.REQUEST_AVATAR_CODE){
                        fragment.mViewModel.uploadAvatar(file)
                    }else if (requestType == fragment.REQUEST_BACKGROUND_CODE){
                        fragment.mViewModel.uploadBackImg(file)
                    }
                }
            }
        })
    }

    /**
     * Cancelling the picker does nothing, so there is no preview, copy or upload.
     */
    override fun onCancel() {}
}
