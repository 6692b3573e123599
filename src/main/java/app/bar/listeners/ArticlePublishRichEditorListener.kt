package app.bar.listeners

import com.welrelor.solriro.common.widget.richEdit.RichEditor
import com.welrelor.solriro.ui.main.bar.ArticlePublishActivity

/**
 * 编写富文本更新菜单状态监听
 */
class ArticlePublishRichEditorListener constructor(private val activity: ArticlePublishActivity) :
    RichEditor.OnStyleChangeListener {

    override fun onStyleChange(content: String?, types: List<RichEditor.Type>) {
        // Style names are collected so each toolbar icon can reflect whether its style is active.
        val typeNames = arrayListOf<String>()
        if (types.isNotEmpty()) {
            for (type in types) {
                typeNames.add(type.name)
            }
        }
        if (typeNames.contains("BOLD")) {
            activity.binding.boldButton.setImageResource(2131558404)
        } else {
            activity.binding.boldButton.setImageResource(2131558403)
        }
        if (typeNames.contains("UNDERLINE")) {
            activity.binding.underlineButton.setImageResource(2131558645)
        } else {
            activity.binding.underlineButton.setImageResource(2131558644)
        }
        // The two list checks run in order and the second can overwrite icons set by the first, so
        // keep this order.
        if (typeNames.contains("ORDEREDLIST")) {
            activity.binding.orderedListButton.setImageResource(2131558633)
            activity.binding.unorderedListButton.setImageResource(2131558630)
        } else {
            activity.binding.orderedListButton.setImageResource(2131558632)
        }
        if (typeNames.contains("UNORDEREDLIST")) {
            activity.binding.unorderedListButton.setImageResource(2131558631)
            activity.binding.orderedListButton.setImageResource(2131558632)
        } else {
            activity.binding.unorderedListButton.setImageResource(2131558630)
        }
    }
}
