/*
 * A bottom-anchored popup with one text field that collects a line of text and passes it to a
 * SubmitListener. The init block inflates the layout and sets the hint only when it is non-empty.
 * When the context is a BaseActivity, it also schedules ShowKeyboardTask on a Timer to run 300 ms
 * later. Pressing the keyboard's send action with non-empty text notifies the listener, dismisses
 * the popup and hides the soft keyboard. Empty text shows a toast instead.
 */
package com.welrelor.solriro.ui.strategy

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity
import app.ui.ShowKeyboardTask
import com.hjq.toast.ToastUtils
import java.util.Timer
import razerdp.basepopup.BasePopupWindow

class StrategySecondPopWindow(
    context: Context,
    // 需要显示的hint文字
    private val hintText: String
) :
    BasePopupWindow(context) {
    /**
     * Bound once in init from et_content; the cast throws if that view is not an EditText.
     */
    private val editText: EditText
    /**
     * Set by the caller after construction; if it is still null, a submit dismisses the popup
     * without delivering the text.
     */
    var listener: SubmitListener? = null

    init {
        setContentView(R.layout.strategy_second_popwindow)
        editText = findViewById<View>(R.id.et_content) as EditText
        popupGravity = Gravity.BOTTOM
        if (!TextUtils.isEmpty(hintText)) {
            editText.hint = hintText
        }
        if (context is BaseActivity) {
            val activity: Activity = context
            // 300毫秒后自动调起键盘
            Timer().schedule(ShowKeyboardTask(activity, editText), 300)
        }
        setKeyboardAdaptive(true)
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Other IME actions are ignored here and fall through to return false.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(editText.text.toString())) {
                        listener?.onSubmit(editText.text.toString())
                        dismiss()
                        // The keyboard is hidden only for a BaseActivity context and only if some
                        // view currently holds focus.
                        if (context is BaseActivity) {
                            val activity: Activity = context
                            val focus = activity.currentFocus
                            if (focus != null) {
                                val imm =
                                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(
                                    focus.windowToken,
                                    InputMethodManager.HIDE_NOT_ALWAYS
                                )
                            }
                        }
                    } else {
                        ToastUtils.show("请输入内容")
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after a send.
                return false
            }
        })
    }

    interface SubmitListener {
        fun onSubmit(text: String?)
    }
}
