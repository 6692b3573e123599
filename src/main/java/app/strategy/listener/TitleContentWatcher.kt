/*
 * Enables the publish button only while the cover path, the watched text and the rich editor's
 * HTML are all non-empty. The check is repeated on every text change; the other hooks do nothing.
 */
package app.strategy.listener

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity

class TitleContentWatcher(private val activity: StrategyPublishActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        activity.binding.btnPublish.isEnabled =
            !TextUtils.isEmpty(activity.coverPath) && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(
                activity.binding.richEditor.html
            )
    }

    override fun afterTextChanged(s: Editable) {
    }
}
