/*
 * TimerTask whose run, on the Timer's thread, posts work to the activity's UI thread that makes
 * the EditText focusable, focuses it and asks the input method manager to show the soft keyboard
 * for it.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.util.TimerTask

/**
 * A timer task to show keyboard.
 */
class ShowKeyboardTask(private val activity: Activity, private val editText: EditText) :
    TimerTask() {
    override fun run() {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, 0)
            }
        })
    }
}
