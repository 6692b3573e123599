/*
 * Handles a tap in the bar category list of a ChoiceBarCategoryPopWindow. It stores the tapped
 * category's id and name in the pop window and moves the adapter's highlighted row to it.
 */
package app.popup.listener

import android.view.View
import com.welrelor.solriro.common.widget.pop.ChoiceBarCategoryPopWindow
import com.welrelor.solriro.model.bean.BarCategoryContent
import me.jingbin.library.ByRecyclerView

class ChoiceBarCategoryClickListener(private val popWindow: ChoiceBarCategoryPopWindow) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        try {
            // selectedIndex receives the category id, not the row; the row position goes to the
            // adapter only for highlighting.
            popWindow.selectedIndex = (popWindow.barChoiceAdapter.items?.get(position) as BarCategoryContent).id
            popWindow.barChoiceAdapter.selectedPosition = position
            popWindow.barChoiceAdapter.notifyDataSetChanged()

            popWindow.selectedValue = (popWindow.barChoiceAdapter.items?.get(position) as BarCategoryContent).name
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
