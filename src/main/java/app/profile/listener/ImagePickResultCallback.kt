package app.profile.listener

import app.media.MediaUtils
import app.login.glideLoad
import app.login.loadImage
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.base.BaseActivity
import com.welrelor.solriro.ui.main.profile.MineFragment
import lib.compress.engine.callback.CompressListener2
import image.compress.compressPath
import java.io.File

class ImagePickResultCallback(
    private val fragment: MineFragment,
    private val requestType: Int
) : OnResultCallbackListener<LocalMedia?> {

    /**
     * Only the first picked item is used; the preview updates only for the avatar or background
     * request code.
     */
    override fun onResult(list: MutableList<LocalMedia?>) {
        if (list.isNotEmpty()){
            if (requestType == fragment.avatarRequestCode){
                fragment.requireContext().loadImage(list[0]!!.path, fragment.binding.ivAvatar)
            }else if (requestType == fragment.backgroundRequestCode){
                fragment.requireContext().glideLoad(list[0]!!.path, fragment.binding.ivMineBg)
            }
        }
        // This copy is uploaded as-is when compression fails.
        val file = MediaUtils.copyImageToExternal(
            fragment.requireContext(),
            list[0]!!,
            fragment.requireActivity().packageName
        )
        val baseActivity = fragment.requireActivity() as BaseActivity
        // The dialog is shown before compressing; this callback never hides it.
        baseActivity.showProgressDialog()
        file.absolutePath.compressPath(object : CompressListener2{
            // Uploads the compressed image, or the uncompressed copy when compression failed
            override fun onCompressed(isSuccess: Boolean, compressPath: String?, error: Throwable?) {
                // On success compressPath must be non-null, since File(null) throws.
                if (isSuccess){
                    if (requestType == fragment.avatarRequestCode){
                        fragment.getViewModel().uploadAvatar(File(compressPath))
                    }else if (requestType == fragment.backgroundRequestCode){
                        fragment.getViewModel().uploadBackground(File(compressPath))
                    }
                }else{
                    if (requestType == fragment.avatarRequestCode){
                        fragment.getViewModel().uploadAvatar(file)
                    }else if (requestType == fragment.backgroundRequestCode){
                        fragment.getViewModel().uploadBackground(file)
                    }
                }
            }
        })
    }

    /**
     * Cancelling the picker leaves the preview and the server unchanged.
     */
    override fun onCancel() {}
}
