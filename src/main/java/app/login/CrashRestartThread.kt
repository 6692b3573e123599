/*
 * Thread that prepares its own Looper so it can show the crash toast.
 */
package app.login

import android.os.Looper
import android.widget.Toast

class CrashRestartThread(val crashHandler: CrashHandler) : Thread() {
    override fun run() {
        Looper.prepare()
        Toast.makeText(crashHandler.context, "程序发生未知异常，将重启。", Toast.LENGTH_SHORT).show()
        Looper.loop()
    }
}
