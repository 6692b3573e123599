/*
 * Keeps the publish button's enabled state in step with changes to the rich editor's content.
 */
package app.strategy.listener

import android.text.TextUtils
import com.welrelor.solriro.common.widget.richEdit.RichEditor
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity

//正文编辑器内容改变监听,编辑器改变时title、coverPath 用于更改发布按钮enabled
class RichContentChangeListener(private val activity: StrategyPublishActivity) :
    RichEditor.OnTextChangeListener {
    override fun onTextChange(text: String?) {
        // Empty content always disables the button. Non-empty content enables it only when both
        // fields are set; otherwise the button's current state is left unchanged.
        if (TextUtils.isEmpty(text)) {
            activity.binding.btnPublish.isEnabled = false
        } else {
            //标题和内容都不为空
            if (!TextUtils.isEmpty(activity.coverPath) && !TextUtils.isEmpty(activity.binding.etTitle.text)) {
                activity.binding.btnPublish.isEnabled = true
            }
        }
    }

}
