/*
 * Rearranges the publish screen's text sizes, style toolbar and keyboard when the watched view
 * gains or loses focus.
 */
package app.strategy.listener

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.ShowKeyboardTask
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity
import java.util.Timer

class TitleFocusListener(private val activity: StrategyPublishActivity) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // On gaining focus, hides the style toolbar and sets etTitle to 16 and the editor to 14.
        // It then shows the keyboard for etTitle 300 ms later through a Timer.
        if (hasFocus) {
            activity.binding.layoutRichUtil.visibility = View.GONE
            activity.binding.etTitle.textSize = 16f
            //设置正文文字大分
            activity.binding.richEditor.setEditorFontSize(14)
            Timer().schedule(ShowKeyboardTask(activity, activity.binding.etTitle), 300L)
        } else {
            activity.binding.etTitle.textSize = 14f
            activity.binding.richEditor.setEditorFontSize(18)
            activity.currentFocus?.let {
                val manager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(
                    it.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }
}
