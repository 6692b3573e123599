package app.solriro.listeners

import app.compress.CompressListener
import com.welrelor.solriro.ui.settings.FeedBackActivity
import com.welrelor.solriro.ui.settings.SettingsViewModel
import java.io.File

class FeedBackCompressCallback(val activity: FeedBackActivity, val files: ArrayList<File>) :
    CompressListener {
    override fun onCompressFinished(success: Boolean, outfile: Array<String>, error: Throwable?) {
        if (success) {
            // outfile and files must match by index. Each source file is deleted once its
            // compressed copy is recorded.
            for (i in outfile.indices) {
                activity.compressedFiles.add(File(outfile[i]))
                files[i].delete()
            }
        } else {
            // If compression fails, the uncompressed files are uploaded. An upload runs in both
            // cases.
            activity.compressedFiles.addAll(files)
        }
        (activity.viewModel as SettingsViewModel).uploadImages(activity.compressedFiles)
    }
}
