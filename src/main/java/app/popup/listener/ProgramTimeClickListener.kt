/*
 * Records the tapped time string as the pop window's selected time and redraws the list so the
 * tapped row shows as selected; the pop window stays open.
 */
package app.popup.listener

import android.view.View
import com.welrelor.solriro.common.widget.pop.ProgramTimePopWindow
import me.jingbin.library.ByRecyclerView

class ProgramTimeClickListener(private val popWindow: ProgramTimePopWindow) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        try {
            popWindow.selectedTime = popWindow.timeAdapter.items?.get(position) as String
            popWindow.timeAdapter.selectedIndex = position
            popWindow.timeAdapter.notifyDataSetChanged()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
