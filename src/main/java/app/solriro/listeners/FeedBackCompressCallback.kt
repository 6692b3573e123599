/*
 * Takes the outcome of compressing feedback images, adds the usable files to the activity's
 * compressedFiles, then uploads that whole list through SettingsViewModel.
 */
package app.solriro.listeners

import i.t.a.b.e
import com.welrelor.solriro.ui.settings.FeedBackActivity
import com.welrelor.solriro.ui.settings.SettingsViewModel
import java.io.File

class FeedBackCompressCallback(val activity: FeedBackActivity, val files: ArrayList<File>) :
    e {
    override fun b(success: Boolean, outfile: Array<String>, error: Throwable?) {
        if (success) {
            for (i in outfile.indices) {
                activity.compressedFiles.add(File(outfile[i]))
                // Each compressed output replaces the source file at the same index, which is
                // deleted once its output is recorded.
                files[i].delete()
            }
        } else {
            // On failure the uncompressed sources are uploaded instead.
            activity.compressedFiles.addAll(files)
        }
        (activity.viewModel as SettingsViewModel).uploadImages(activity.compressedFiles)
    }
}
