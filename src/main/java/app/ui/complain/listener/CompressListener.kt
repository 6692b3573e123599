/*
 * Receives the compression result for the picked complaint images, fills activity.compressedFiles,
 * and starts the upload through the activity's view model.
 */
package app.ui.complain.listener

import com.welrelor.solriro.ui.settings.complain.AddComplainActivity
import i.t.a.b.e
import java.io.File

/**
 * 投诉图片压缩完成：压缩成功则用压缩后的文件（并删掉原图副本），失败则上传原图；两种情况都开始上传。
 */
class CompressListener(private val activity: AddComplainActivity, private val files: ArrayList<File>) : e {
    override fun b(isSuccess: Boolean, outfiles: Array<String>, t: Throwable?) {
        if (isSuccess) {
            // Output i replaces input files[i], so both arrays must share one order and outfiles
            // may not be longer than files. compressedFiles is only appended to, so anything
            // already in it is uploaded too.
            for (i in outfiles.indices) {
                activity.compressedFiles.add(File(outfiles[i]))
                files[i].delete()
            }
        } else {
            activity.compressedFiles.addAll(files)
        }
        activity.viewModel.uploadImages(activity.compressedFiles)
    }
}
