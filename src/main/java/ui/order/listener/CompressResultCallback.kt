/*
 * After picked images are compressed, adds each output file to the activity's compressedFiles and
 * deletes the source at the same index, or adds the originals on failure; either way the full list
 * is then uploaded.
 */
package ui.order.listener

import com.welrelor.solriro.ui.order.OrderEvaluateActivity
import i.t.a.b.e
import java.io.File

class CompressResultCallback(val activity: OrderEvaluateActivity, val files: ArrayList<File>) : e {

    override fun b(success: Boolean, outfile: Array<out String>, error: Throwable?) {
        if (success) {
            for (i in outfile.indices) {
                activity.compressedFiles.add(File(outfile[i]))
                this.files[i].delete()
            }
        } else {
            activity.compressedFiles.addAll(this.files)
        }
        activity.viewModel.uploadImages(activity.compressedFiles)
    }

}
