/*
 * Bottom popup with a single text field that opens the soft keyboard after a short delay and hands
 * non-empty text to confirmListener when the keyboard's send action fires. After handing off the
 * text it closes itself and hides the keyboard through the fragment's activity; empty text only
 * shows a toast.
 */
package com.welrelor.solriro.ui.strategy

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.ui.ShowKeyboardTask
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseActivity
import com.hjq.toast.ToastUtils
import java.util.Timer
import razerdp.basepopup.BasePopupWindow

class StrategySecondFFPopWindow(fragment: Fragment, val hintText: String) :
    BasePopupWindow(fragment) {

    val contentEdit: EditText

    var confirmListener: ContentConfirmListener? = null

    init {
        setContentView(R.layout.popupwindow_strategy_second_editfeedback)
        contentEdit = findViewById(R.id.et_content)
        setPopupGravity(Gravity.BOTTOM)
        // An empty hintText keeps the layout's own hint.
        if (!TextUtils.isEmpty(hintText)) {
            contentEdit.hint = hintText
        }
        if (context is BaseActivity) {
            val mActivity = context as BaseActivity
            // The keyboard task runs on a Timer thread 300 ms later, only when the context is a
            // BaseActivity.
            Timer().schedule(ShowKeyboardTask(mActivity, contentEdit), 300L)
        }
        contentEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(contentEdit.text.toString())) {
                    // A null listener still closes the popup, losing the text.
                    confirmListener?.onConfirm(contentEdit.text.toString())
                    dismiss()
                    val activity = fragment.activity
                    if (activity != null) {
                        val view = activity.currentFocus
                        view?.let {
                            val inputMethodManager =
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(
                                view.windowToken, InputMethodManager
                                    .HIDE_NOT_ALWAYS
                            );
                        }
                    }
                } else {
                    ToastUtils.show("请输入内容")
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }

    }

    interface ContentConfirmListener {
        fun onConfirm(content: String)
    }


}
