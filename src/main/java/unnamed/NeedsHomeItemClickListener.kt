/*
 * Handles a click on one of three NeedsHomeActivity lists, chosen by type at construction. It
 * writes selection and paging state straight into the activity and then asks the activity to
 * reload, so the three lists stay in step from left to right.
 */
package unnamed

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.NeedsFieldBean
import com.welrelor.solriro.model.bean.NeedsItemBean
import com.welrelor.solriro.model.bean.ProgramBean
import com.welrelor.solriro.ui.needs.NeedsHomeActivity
import com.welrelor.solriro.ui.needs.ProgramDetailsActivity
import me.jingbin.library.ByRecyclerView

/**
 * Item clicks of the three NeedsHomeActivity lists: type 0 picks a field (its items load from page
 * 1), type 1 picks an item (its programs load from page 1), type 2 opens a program's details.
 */
class NeedsHomeItemClickListener(private val type: Int, private val activity: NeedsHomeActivity) : ByRecyclerView.h {

    override fun a(view: View?, position: Int) {
        when (type) {
            0 -> {
                // A null row ends the handler without changes, while a row of another class throws
                // ClassCastException from this nullable cast.
                val field = activity.leftAdapter.getItemData(position) as NeedsFieldBean? ?: return
                activity.leftAdapter.selectedPosition = position
                activity.leftAdapter.notifyDataSetChanged()
                activity.fieldId = field.id
                // Paging and the right-hand highlight are reset before loadItems. A click on
                // position 3 therefore leaves the left highlight at 3, itemPage at 1 and the right
                // highlight at 0.
                activity.itemPage = 1
                activity.rightAdapter.selectedPosition = 0
                activity.loadItems()
            }
            1 -> {
                val item = activity.rightAdapter.getItemData(position) as NeedsItemBean? ?: return
                activity.rightAdapter.selectedPosition = position
                activity.rightAdapter.notifyDataSetChanged()
                activity.itemId = item.id
                // The item's name is kept and later sent under programCategory with any program
                // opened from this list.
                activity.programCategory = item.name
                activity.resetProgramList()
            }
            else -> {
                val program = activity.dataAdapter.getItemData(position) as ProgramBean? ?: return
                ActivityStack.startActivity(
                    ProgramDetailsActivity::class.java,
                    mapOf("programId" to program.id, "programCategory" to activity.programCategory)
                )
            }
        }
    }
}
