// Stand-in for the Toast library (com.hjq.toast), which no registry here serves: shows a short
// toast from any thread once init has been given the application.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {
    private lateinit var application: Application
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        handler.post { Toast.makeText(application, text, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun show(id: Int) = show(application.getText(id))
}
