/*
 * Handles the compression result for a single image. It uploads the compressed output on success,
 * or the original file held since construction on failure.
 */
package app.strategy.listener

import com.welrelor.solriro.ui.strategy.StrategyPublishActivity
import java.io.File

class ImageCompressListener(activity: StrategyPublishActivity, file: File) :
    i.t.a.b.f {
    val activity = activity
    val file = file
    override fun e(success: Boolean, outputPath: String?, error: Throwable?) {
        if (success) {
            // outputPath!! throws if success is reported with a null path.
            activity.viewModel.uploadFile(File(outputPath!!))
        } else {
            activity.viewModel.uploadFile(file)
        }
    }

}
