/*
 * Builds the list of files to upload once the callback reports. On success, each returned path
 * becomes a File in the activity's compressedFiles and the source file at the same index is
 * deleted. On failure, the source files are added unchanged. Either way, the whole compressedFiles
 * list is then passed to uploadImages.
 */
package app.shop.goods

import com.welrelor.solriro.ui.shop.GoodsOrderEvaluateActivity
import i.t.a.b.e
import java.io.File

/**
 * 异步回调，上传云端
 */
internal class EvaluateUploadCallback(private val activity: GoodsOrderEvaluateActivity, private val files: ArrayList<File>) : e {
    override fun b(success: Boolean, imagePaths: Array<out String>, error: Throwable?) {
        if (success) {
            // Pairs paths and files by index, so files must hold at least as many entries as
            // imagePaths.
            for (index in imagePaths.indices) {
                activity.compressedFiles.add(File(imagePaths[index]))
                files[index].delete()
            }
        } else {
            activity.compressedFiles.addAll(files)
        }

        // 上传图片
        activity.viewModel.uploadImages(activity.compressedFiles)
    }
}
