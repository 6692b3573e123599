package app.login

import java.io.File

/**
 * File sizes for the upload screens, which compress pictures above a size before uploading.
 */
object FileSizeUtils {
    /** Units of [getFileSize]: bytes, KB, MB, GB. */
    const val SIZETYPE_B = 1
    const val SIZETYPE_KB = 2
    const val SIZETYPE_MB = 3
    const val SIZETYPE_GB = 4

    /** The size of the file (or of everything below a folder) in [unit]; 0.0 when it doesn't exist. */
    fun getFileSize(path: String, unit: Int): Double {
        val bytes = sizeOf(File(path)).toDouble()
        return when (unit) {
            SIZETYPE_KB -> bytes / 1024
            SIZETYPE_MB -> bytes / (1024 * 1024)
            SIZETYPE_GB -> bytes / (1024 * 1024 * 1024)
            else -> bytes
        }
    }

    private fun sizeOf(file: File): Long = when {
        file.isDirectory -> file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
        file.exists() -> file.length()
        else -> 0L
    }
}
