/*
 * Handles the cover picked in the picture selector for the publish screen. The first picked image
 * is copied to external storage and shown in place of the add-cover prompt. That copy is then
 * compressed and handed to the view model for upload. The preview always shows the uncompressed
 * copy, while the upload uses the compressed file when compression succeeds.
 */
package app.strategy.listener

import android.view.View
import app.media.MediaUtils
import coil.load
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity
import i.t.a.b.f
import image.compress.compressPath
import java.io.File

/**
 * 功能描述：选择封面的结果监听
 */

class StrategyCoverSelectListener(private val activity: StrategyPublishActivity) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: MutableList<LocalMedia>) {
        // An empty result leaves the screen untouched, and if several images come back, only
        // result[0] is used.
        if (result.isNotEmpty()) {
            val coverFile = MediaUtils.copyImageToExternal(
                activity,
                result[0],
                activity.packageName
            )
            //显示所选封面
            activity.binding.tvAddCover.visibility = View.GONE
            activity.binding.ivSelectCover.visibility = View.VISIBLE
            activity.binding.ivSelectCover.load(coverFile)
            activity.dismissProgressDialog()
            //压缩封面图
            compressPath(coverFile.absolutePath, object : f {
                override fun e(isSuccess: Boolean, path: String?, t: Throwable?) {
                    // Either branch makes exactly one upload call, so if compression fails the
                    // uncompressed copy is still sent.
                    if (isSuccess) {
                        //压缩成功
                        activity.viewModel.uploadCoverImage(File(path))
                    } else {
                        //压缩失败
                        activity.viewModel.uploadCoverImage(coverFile)
                    }
                }
            })
        }
    }

    override fun onCancel() {

    }
}
