/*
 * Updates the rich text toolbar icons to match the styles the editor reports: bold, underline, and
 * the two list buttons, which are shown as mutually exclusive.
 */
package app.bar.listeners

import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.richEdit.RichEditor
import com.welrelor.solriro.ui.main.bar.ArticlePublishActivity

/**
 * 编写富文本更新菜单状态监听
 */
class ArticlePublishRichEditorListener constructor(private val activity: ArticlePublishActivity) :
    RichEditor.OnStyleChangeListener {

    override fun onStyleChange(content: String?, types: List<RichEditor.Type>) {
        // The reported styles are matched as strings against each Type's name, so renaming an enum
        // constant silently breaks the match.
        val typeNames = arrayListOf<String>()
        if (types.isNotEmpty()) {
            for (type in types) {
                typeNames.add(type.name)
            }
        }
        if (typeNames.contains("BOLD")) {
            activity.binding.boldButton.setImageResource(R.mipmap.bold_)
        } else {
            activity.binding.boldButton.setImageResource(R.mipmap.bold)
        }
        if (typeNames.contains("UNDERLINE")) {
            activity.binding.underlineButton.setImageResource(R.mipmap.underline_)
        } else {
            activity.binding.underlineButton.setImageResource(R.mipmap.underline)
        }
        // Selecting the ordered list also resets the unordered icon, and the next block may still
        // override both.
        if (typeNames.contains("ORDEREDLIST")) {
            activity.binding.orderedListButton.setImageResource(R.mipmap.list_ul_)
            activity.binding.unorderedListButton.setImageResource(R.mipmap.list_ol)
        } else {
            activity.binding.orderedListButton.setImageResource(R.mipmap.list_ul)
        }
        // This runs after the ordered check, so if both list types are reported the unordered one
        // wins: orderedListButton ends as list_ul and unorderedListButton as list_ol_.
        if (typeNames.contains("UNORDEREDLIST")) {
            activity.binding.unorderedListButton.setImageResource(R.mipmap.list_ol_)
            activity.binding.orderedListButton.setImageResource(R.mipmap.list_ul)
        } else {
            activity.binding.unorderedListButton.setImageResource(R.mipmap.list_ol)
        }
    }
}
