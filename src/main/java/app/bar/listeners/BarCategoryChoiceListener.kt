package app.bar.listeners

import com.welrelor.solriro.common.widget.pop.ChoiceBarCategoryPopWindow
import com.welrelor.solriro.ui.main.bar.CreateBarActivity

/**
 * Stores the chosen category index as firstId and its label as draftName, then shows that label in
 * textSecond.
 */
internal class BarCategoryChoiceListener(private val activity: CreateBarActivity) :
    ChoiceBarCategoryPopWindow.ItemSelectListener {
    override fun onSelect(index: Int, displayTime: String) {
        activity.firstId = index
        activity.draftName = displayTime
        activity.binding.textSecond.text = activity.draftName
    }
}
