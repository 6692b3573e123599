/*
 * Syncs the style toolbar icons with the styles the rich editor reports. On a style change it
 * shows the toolbar and collects the names of the active types. It then sets each of the bold,
 * underline, ordered-list and unordered-list icons to either its underscore-suffixed image or its
 * plain image.
 */
package app.strategy.listener

import com.welrelor.solriro.R
import android.view.View
import com.welrelor.solriro.common.widget.richEdit.RichEditor
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity

class RichEditorStyleListener(private val activity: StrategyPublishActivity) :
    RichEditor.OnStyleChangeListener {
    override fun onStyleChange(text: String?, types: List<RichEditor.Type>) {
        activity.binding.layoutRichUtil.visibility = View.VISIBLE
        //点击后显示下方的style工具条
        val typeList = ArrayList<String>()
        if (types.isNotEmpty()) {
            for (i in types.indices) {
                typeList.add(types[i].name)
            }
        }

        if (typeList.contains("BOLD")) {
            activity.binding.ivBold.setImageResource(R.mipmap.bold_)
        } else {
            activity.binding.ivBold.setImageResource(R.mipmap.bold)
        }

        if (typeList.contains("UNDERLINE")) {
            activity.binding.ivUnderline.setImageResource(R.mipmap.underline_)
        } else {
            activity.binding.ivUnderline.setImageResource(R.mipmap.underline)
        }

        // Example: with types [ORDEREDLIST], list_ol_ is set here, and list_ul is set both here
        // and in the unordered else branch.
        if (typeList.contains("ORDEREDLIST")) {
            activity.binding.ivUnorderedList.setImageResource(R.mipmap.list_ul)
            activity.binding.ivOrderedList.setImageResource(R.mipmap.list_ol_)
        } else {
            activity.binding.ivOrderedList.setImageResource(R.mipmap.list_ol)
        }

        // This check runs after the ordered-list check. If both list types are reported, the
        // unordered icon ends up underscore-suffixed and the ordered icon plain.
        if (typeList.contains("UNORDEREDLIST")) {
            activity.binding.ivOrderedList.setImageResource(R.mipmap.list_ol)
            activity.binding.ivUnorderedList.setImageResource(R.mipmap.list_ul_)
        } else {
            activity.binding.ivUnorderedList.setImageResource(R.mipmap.list_ul)
        }
    }

}
