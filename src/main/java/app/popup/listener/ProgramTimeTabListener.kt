/*
 * Keeps the day tabs of a ProgramTimePopWindow coloured so that only the selected tab's day and
 * month texts use the title colour. It also stores the selected tab's position as the pop window's
 * selected day.
 */
package app.popup.listener

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.pop.ProgramTimePopWindow

class ProgramTimeTabListener(private val popWindow: ProgramTimePopWindow) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Reset all seven day tabs to the unselected colour
        for (i in 0..6) {
            val dayTextView = popWindow.tabLayout.getTabAt(i)?.view?.findViewById<TextView>(R.id.date_day)
            val monthTextView = popWindow.tabLayout.getTabAt(i)?.view?.findViewById<TextView>(R.id.date_month)
            if (dayTextView != null) {
                dayTextView.setTextColor(ContextCompat.getColor(popWindow.context, R.color.text_color_unselected_day))
            }
            if (monthTextView != null) {
                monthTextView.setTextColor(ContextCompat.getColor(popWindow.context, R.color.text_color_unselected_day))
            }
        }
        val dayTextView = tab.view?.findViewById<TextView>(R.id.date_day)
        val monthTextView = tab.view?.findViewById<TextView>(R.id.date_month)
        if (dayTextView != null) {
            dayTextView.setTextColor(ContextCompat.getColor(popWindow.context, R.color.text_color_title_1))
        }
        if (monthTextView != null) {
            monthTextView.setTextColor(ContextCompat.getColor(popWindow.context, R.color.text_color_title_1))
        }

        // selectedDay is the tab index, so the first tab gives 0.
        popWindow.selectedDay = tab.position
    }

    /**
     * Unselect and reselect need no work because onTabSelected repaints every tab.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
