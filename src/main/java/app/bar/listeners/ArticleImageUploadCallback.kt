/*
 * Uploads the compressed file when single-file compression succeeds and the original file when it
 * fails.
 */
package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.ArticlePublishActivity
import i.t.a.b.f
import java.io.File

internal class ArticleImageUploadCallback(
    private val activity: ArticlePublishActivity,
    private val file: File
) : f {
    /**
     * 压缩回调
     * @param throwable 异常信息
     */
    override fun e(isSuccess: Boolean, outfile: String?, throwable: Throwable?) {
        if (isSuccess) {
            // 压缩成功，上传压缩后的文件
            activity.viewModel.uploadFile(File(outfile!!))
        } else {
            // 压缩失败，上传源文件
            activity.viewModel.uploadFile(file)
        }
    }
}
