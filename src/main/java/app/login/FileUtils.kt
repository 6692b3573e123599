package app.login

import android.net.Uri
import com.welrelor.solriro.App
import java.io.File

/**
 * File helpers for picked media.
 */
object FileUtils {
    /**
     * Copies what a content URI points at into the file at destPath (its folder is created).
     * Returns false when the URI cannot be read.
     */
    @JvmStatic
    fun copyUriToFile(uri: Uri, destPath: String): Boolean {
        val input = App.getContext().contentResolver.openInputStream(uri) ?: return false
        val dest = File(destPath)
        dest.parentFile?.mkdirs()
        input.use { src -> dest.outputStream().use { src.copyTo(it) } }
        return true
    }
}
