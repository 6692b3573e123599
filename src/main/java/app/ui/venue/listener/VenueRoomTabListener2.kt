/*
 * Restyles a week TabLayout when a tab is chosen and resets the venue room screen for that day,
 * working directly on the activity's state. All tab labels return to the default color, and the
 * chosen tab's labels take the accent color. selectedDayIndex and the reserve selection are reset,
 * and the price list is filled again. A plan is loaded only for tabs flagged true in isClickArr.
 * Unselect and reselect do nothing.
 */
package app.ui.venue.listener

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.WeekInfo
import com.welrelor.solriro.ui.venue.VenueRoomActivity
import com.hjq.toast.ToastUtils

class VenueRoomTabListener2(
    private val activity: VenueRoomActivity,
    private val weekInfos: List<WeekInfo>
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.run {
            // 1. 更新所有标签状态
            for (i in 0..6) {
                val tvTitle: TextView? = binding.tabLayoutChoice.getTabAt(i)?.view?.findViewById(R.id.tab_item_text_week)
                val tvSubtitle: TextView? = binding.tabLayoutChoice.getTabAt(i)?.view?.findViewById(R.id.tab_item_text_date)

                tvTitle?.setTextColor(ContextCompat.getColor(this@run, R.color.text_default_color))
                tvSubtitle?.setTextColor(ContextCompat.getColor(this@run, R.color.text_default_color))
            }

            // 2. 设置当前选中标签颜色
            val view: View? = tab.view
            val tvTitle: TextView? = view?.findViewById(R.id.tab_item_text_week)
            val tvSubtitle: TextView? = view?.findViewById(R.id.tab_item_text_date)

            tvTitle?.setTextColor(ContextCompat.getColor(this@run, R.color.colorAccent))
            tvSubtitle?.setTextColor(ContextCompat.getColor(this@run, R.color.colorAccent))

            // 3. 更新状态
            selectedDayIndex = tab.position
            // Clearing comes before populateReserveList, so positions chosen on the previous day
            // are dropped before the new day's list is filled.
            reserveAdapter.selectedPositions.clear() // 取消选中时间段

            // 4. 处理时间段显示
            if (isClickArr[tab.position]) {
                // isClickArr, timePrices and weekInfos are indexed by tab position and need an
                // entry for every tab.
                val currentDate = weekInfos[tab.position].currentDateStr
                // The second half of this pair is always true, so on an open day the list is
                // filled with isInitList true.
                val selectedPrice = Pair(timePrices[tab.position], true)

                // 界面显示处理
                populateReserveList(("￥" + selectedPrice.first.toDouble()), isInitList = selectedPrice.second)
                activity.loadVenuePlan(currentDate)
            } else {
                // On a closed day a message is shown, no plan is loaded, and the price list is
                // still filled with isInitList false.
                ToastUtils.show(activity.getString(R.string.field_not_open))
                populateReserveList(("￥" + timePrices[tab.position].toDouble()), isInitList = false)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
