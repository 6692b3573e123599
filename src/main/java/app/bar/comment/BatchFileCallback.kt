/*
 * Takes the result of a batch job over files for ArticleCommentFragment. On success, each output
 * path is added to tempFiles and its source file is deleted. On failure, the original files are
 * added to tempFiles instead. Either way, the whole of fragment.tempFiles is then passed to
 * uploadImages.
 */
package app.bar.comment

import com.welrelor.solriro.ui.main.bar.fragment.ArticleCommentFragment
import i.t.a.b.e
import java.io.File

/**
 * 批量文件处理回调：成功用输出文件，失败用原文件
 */
class BatchFileCallback(private val fragment: ArticleCommentFragment, private val files: ArrayList<File>) : e {

    override fun b(isOk: Boolean, outfile: Array<String>, error: Throwable?) {
        if (isOk) {
            // Output i pairs with files[i], so outfile must not be longer than files.
            outfile.forEachIndexed { index, path ->
                fragment.tempFiles.add(File(path))
                files[index].delete()//清除原有的文件资源
            }
        } else {
            //失败也走这里
            fragment.tempFiles.addAll(files)
        }
        fragment.mViewModel.uploadImages(fragment.tempFiles)
    }
}
