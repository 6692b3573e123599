/*
 * Relative directory paths for crash logs and voice files, joined with File.separator.
 */
package app.base

import java.io.File

object StoragePaths {
    //crash日志存储
    @JvmField
    val CRASH_DIR = "wlb" + File.separator + "crash"

    //语音存储
    @JvmField
    val VOICE_DIR = "wlb" + File.separator + "voice"
}
