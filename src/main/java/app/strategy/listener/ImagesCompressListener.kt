/*
 * Handles the compression result for a batch of images. On success, each output is added to the
 * activity's compressedFiles and the source file at the same index is deleted. On failure, the
 * originals are added instead. In both cases the whole compressedFiles list is then uploaded.
 */
package app.strategy.listener

import com.welrelor.solriro.ui.strategy.StrategyPublishActivity
import java.io.File

class ImagesCompressListener(
    activity: StrategyPublishActivity,
    files: ArrayList<File>
) :
    i.t.a.b.e {
    val activity = activity
    val files = files
    override fun b(success: Boolean, outfile: Array<String>, error: Throwable?) {
        if (success) {
            for (index in outfile.indices) {
                activity.compressedFiles.add(File(outfile[index]))
                // Outputs are paired with sources by index, so files must hold at least as many
                // entries as outfile.
                files[index].delete()
            }
        } else {
            activity.compressedFiles.addAll(files)
        }
        activity.viewModel.uploadImages(activity.compressedFiles)
    }

}
