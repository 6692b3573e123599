/*
 * Crash reporter used as an uncaught-exception handler: on a crash it starts a toast thread,
 * gathers the app version and every public static Build field into deviceInfo, appends the stack
 * traces, and writes them to a timestamped log file before passing the crash on to defaultHandler.
 * Both context and defaultHandler must be assigned before any crash arrives, because reading an
 * unset lateinit property throws. deviceInfo lives as long as the handler, so keys from an earlier
 * call stay until overwritten by name.
 */
package app.login

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import app.log.util.LogUtils
import app.base.StoragePaths
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

class CrashHandler : Thread.UncaughtExceptionHandler {
    companion object {
        var instance: CrashHandler? = null
    }

    lateinit var defaultHandler: Thread.UncaughtExceptionHandler
    lateinit var context: Context
    val deviceInfo = HashMap<String, String>()

    override fun uncaughtException(thread: Thread, throwable: Throwable?) {
        throwable?.let {
            // The toast thread starts first so the notice appears while the report is still being
            // built.
            CrashRestartThread(this).start()

            val packageManager: PackageManager? = context.packageManager
            try {
                val packageInfo: PackageInfo? = packageManager?.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
                packageInfo?.let {
                    // An empty version name is recorded as the literal text null.
                    val versionName = if (TextUtils.isEmpty(it.versionName)) "null" else it.versionName
                    val versionCode = "" + it.versionCode
                    deviceInfo["versionName"] = versionName
                    deviceInfo["versionCode"] = versionCode
                }

                // Reflection over Build's public fields; get(null) reads each static value, and an
                // unreadable field is skipped without stopping the loop.
                val fields = Build::class.java.fields
                if (fields != null && fields.isNotEmpty()) {
                    for (field in fields) {
                        field.isAccessible = true
                        try {
                            deviceInfo[field.name] = field[null].toString()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            val sb = StringBuilder()
            // One key=value line per entry, e.g. versionCode=12, followed by the stack trace text.
            for ((key, value) in deviceInfo) {
                sb.append(key).append("=").append(value).append("\n")
            }

            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            throwable.printStackTrace(printWriter)
            // The cause's trace is appended again on its own after the main trace.
            throwable.cause?.printStackTrace(printWriter)
            printWriter.close()

            val result = writer.toString()
            sb.append(result)
            val time = System.currentTimeMillis()
            // The millisecond timestamp in the name, e.g. crash--12345.log, keeps reports from
            // separate crashes apart.
            val fileName = "crash--$time.log"
            // Without mounted external storage no file is written at all; the crash still goes on
            // to defaultHandler.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val dir: String = StoragePaths.CRASH_DIR
                val filePath: String
                filePath = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    context.getExternalFilesDir(dir)!!.absolutePath
                } else {
                    context.filesDir.toString() + File.separator + dir
                }
                var file = File(filePath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                LogUtils.log("filePath====>$filePath")
                file = File(filePath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream("$filePath${File.separator}$fileName")
                    fos.write(sb.toString().toByteArray())
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        // A failed write or close is only printed, so the handoff below still
                        // runs.
                        fos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable)
        }
    }
}
