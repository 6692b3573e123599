/*
 * Uploads one file through the fragment's mViewModel after a single-file job: the output path on
 * success, or the original file on failure.
 */
package app.bar.comment

import com.welrelor.solriro.ui.main.bar.fragment.ArticleCommentFragment
import i.t.a.b.f
import java.io.File

/**
 * 单个文件处理回调：成功用输出文件，失败用原文件
 */
class FileResultCallback(private val fragment: ArticleCommentFragment, private val file: File) : f {

    override fun e(isOk: Boolean, outfile: String?, error: Throwable?) {
        if (isOk) {
            fragment.mViewModel.uploadFile(File(outfile))
        } else {
            //失败走这里
            fragment.mViewModel.uploadFile(file)
        }
    }
}
