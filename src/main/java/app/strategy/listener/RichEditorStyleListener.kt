package app.strategy.listener

import android.view.View
import com.welrelor.solriro.common.widget.richEdit.RichEditor
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity

class RichEditorStyleListener(private val activity: StrategyPublishActivity) :
    RichEditor.OnStyleChangeListener {
    /**
     * Any style change shows the toolbar and redraws each button's icon from the active style
     * names.
     */
    override fun onStyleChange(text: String?, types: List<RichEditor.Type>) {
        activity.binding.layoutRichUtil.visibility = View.VISIBLE
        //点击后显示下方的style工具条
        val typeList = ArrayList<String>()
        if (types.isNotEmpty()) {
            for (i in types.indices) {
                typeList.add(types[i].name)
            }
        }

        // Styles are matched by enum name strings, so renaming RichEditor.Type constants breaks
        // these checks.
        if (typeList.contains("BOLD")) {
            activity.binding.ivBold.setImageResource(2131558404)
        } else {
            activity.binding.ivBold.setImageResource(2131558403)
        }

        if (typeList.contains("UNDERLINE")) {
            activity.binding.ivUnderline.setImageResource(2131558645)
        } else {
            activity.binding.ivUnderline.setImageResource(2131558644)
        }

        // Both list icons are written by the ordered and unordered blocks. The unordered block
        // runs last, so its choice stands for any icon both blocks set.
        if (typeList.contains("ORDEREDLIST")) {
            activity.binding.ivUnorderedList.setImageResource(2131558632)
            activity.binding.ivOrderedList.setImageResource(2131558631)
        } else {
            activity.binding.ivOrderedList.setImageResource(2131558630)
        }

        if (typeList.contains("UNORDEREDLIST")) {
            activity.binding.ivOrderedList.setImageResource(2131558630)
            activity.binding.ivUnorderedList.setImageResource(2131558633)
        } else {
            activity.binding.ivUnorderedList.setImageResource(2131558632)
        }
    }

}
