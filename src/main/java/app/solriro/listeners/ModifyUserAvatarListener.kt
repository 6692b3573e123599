/*
 * Handles a picked avatar: copies the first selected image to external storage, shows the original
 * at once in the avatar view, then compresses the copy and uploads either the compressed file or,
 * if compression fails, the uncompressed copy through SettingsViewModel.
 */
package app.solriro.listeners

import i.t.a.b.f
import app.login.GlideUtils
import app.media.MediaUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.settings.ModifyUserActivity
import com.welrelor.solriro.ui.settings.SettingsViewModel
import image.compress.compressPath
import java.io.File

class ModifyUserAvatarListener(val activity: ModifyUserActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: List<LocalMedia>) {
        // Only the first selected item is used, so the result must hold at least one entry.
        val file = MediaUtils.copyImageToExternal(activity, result[0], activity.packageName)
        activity.dismissProgressDialog()
        // 本地显示
        GlideUtils.loadImageWithDefault(activity, result[0].path, activity.binding.ivAvatar)
        // 压缩后上传
        compressPath(file.absolutePath, object : f {
            // Runs when compression finishes; success decides whether the compressed path or the
            // copied file is uploaded.
            override fun e(success: Boolean, compressedPath: String?, error: Throwable?) {
                if (success) {
                    (activity.viewModel as SettingsViewModel).uploadFile(File(compressedPath))
                } else {
                    (activity.viewModel as SettingsViewModel).uploadFile(file)
                }
            }
        })
    }

    override fun onCancel() {}
}
