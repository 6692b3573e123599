/*
 * Handles a batch compression result. It adds the compressed files, or the originals on failure,
 * to the activity's tempFiles, then uploads the whole tempFiles list.
 */
package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.ArticlePublishActivity
import i.t.a.b.e
import java.io.File

class ArticleFilesUploadCallback(private val activity: ArticlePublishActivity, private val files: ArrayList<File>) : e {
    /**
     * 批量压缩回调，outfile是压缩后的文件路径列表
     * @param throwable 异常信息
     */
    override fun b(isSuccess: Boolean, outfile: Array<String>, throwable: Throwable?) {
        if (isSuccess) {
            // outfile[i] is paired with files[i] by index, so the originals are deleted only on
            // success.
            for (i in outfile.indices) {
                activity.tempFiles.add(File(outfile[i]))
                // 删除压缩前的文件
                files[i].delete()
            }
        } else {
            // 压缩失败
            activity.tempFiles.addAll(files)
        }
        // 上传图片
        activity.viewModel.uploadImages(activity.tempFiles)
    }
}
