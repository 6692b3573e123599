/*
 * Enables the publish button only while the adapter's b_3 is non-empty and the watched text is
 * non-empty. The check is repeated on every text change; the before and after hooks do nothing.
 */
package app.strategy.listener

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity

//检测发布正文和图片上传控件
class PublishButtonWatcher(private val activity: StrategyPublishActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        activity.binding.btnPublish.isEnabled =
            activity.adapter.b_3.isNotEmpty() && !TextUtils.isEmpty(s)
    }

    override fun afterTextChanged(s: Editable) {

    }

}
