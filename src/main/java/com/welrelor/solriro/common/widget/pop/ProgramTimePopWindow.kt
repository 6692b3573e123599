/*
 * Builds a bottom sheet with one tab for each of the seven days after today and a six-column grid
 * of half-hour times. weekList is filled in init before the tabs are made from it, so tab i
 * matches weekList[i]. The tab and grid-item listeners receive this window. Confirm reads
 * selectedDay as an index into weekList, appends selectedTime, and passes the resulting date-time
 * string to timeSelectListener.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.needs.adapter.TimeDelegate
import app.popup.listener.ProgramTimeClickListener
import app.popup.listener.ProgramTimeTabListener
import app.login.DateUtil
import com.google.android.material.tabs.TabLayout
import com.hjq.shape.view.ShapeButton
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.WeekInfo
import me.jingbin.library.ByRecyclerView
import razerdp.basepopup.BasePopupWindow
import java.util.Date

class ProgramTimePopWindow(mContext: Context) : BasePopupWindow(mContext) {

    companion object {
        const val DEFAULT_SELECTED: Int = 0
    }

    var timeSelectListener: OnTimeSelectListener? = null
    val weekList: MutableList<WeekInfo> = mutableListOf()

    lateinit var tabLayout: TabLayout
    lateinit var timeRecycler: ByRecyclerView
    lateinit var timeAdapter: TimeDelegate

    lateinit var confirmButton: ShapeButton
    lateinit var cancelButton: ShapeButton

    private val context: Context = mContext

    /**
     * These start at 0 and an empty string, meaning the first day and no time; only confirm reads
     * them here, and the tab and item listeners are handed this window.
     */
    public var selectedDay = 0
    public var selectedTime = ""

    /**
     * Action 0 is confirm and 1 is cancel; the window arrives as Any and is cast on each click,
     * and any other code throws when clicked.
     */
    class ConfirmCancelClickListener(private val action: Int, private val popWindow: Any) :
        View.OnClickListener {
        override fun onClick(p0: View?) {
            when (action) {
                0 -> {
                    // Example: a currentDateStr of D with selectedTime 09:30 gives "D 09:30:00";
                    // if no time was picked, the string ends in " :00".
                    val translationStr = StringBuffer()
                        .append((popWindow as ProgramTimePopWindow).weekList[popWindow.selectedDay].currentDateStr).append(
                            " "
                        ).append(popWindow.selectedTime).append(":00")
                    // Confirm notifies first and then dismisses; cancel only dismisses.
                    popWindow.timeSelectListener?.onTimeSelected(translationStr.toString())
                    popWindow.dismiss()
                }
                1 -> {
                    (popWindow as ProgramTimePopWindow).dismiss()
                }
                else -> {
                    throw NullPointerException()
                }
            }

        }
    }

    init {
        this.setContentView(R.layout.pop_program_time_list)
        this.setOutSideTouchable(true)
        this.setPopupGravity(Gravity.BOTTOM)
        this.tabLayout = findViewById(R.id.tab_layout_choice)
        this.timeRecycler = findViewById(R.id.dataRecycleView)

        this.confirmButton = findViewById(R.id.btn_confirm)
        this.cancelButton = findViewById(R.id.btn_cancel)

        //时间选择
        for (i in 1..7) {
            // The offset is i * 24 hours from now, so i = 1 gives tomorrow and i = 7 a week ahead;
            // today itself gets no tab.
            val dateAfterDays = DateUtil.getDateAfterHours(i * 24)
            val day = DateUtil.formatMonthDay(dateAfterDays)
            val weekDate = DateUtil.formatChineseDate(Date())
            val weekdayAfter = DateUtil.getWeekdayAfter(weekDate, i)

            val indexOfWeekday = DateUtil.indexOfWeekday(weekdayAfter)
            weekList.add(
                WeekInfo(
                    day,
                    weekdayAfter,
                    if (indexOfWeekday == 0) 7 else indexOfWeekday,
                    DateUtil.formatDate(dateAfterDays),
                    DateUtil.formatCompactDate(dateAfterDays),
                    dateAfterDays
                )

            )
        }

        // Tabs are added in weekList order, so a tab's position equals its index in weekList.
        for (week in weekList) {
            val tab = tabLayout.newTab()
            // Each tab gets its own inflated view, which shows whichToday and displayDate.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_tablayout_custom, null)
            val tabTextWeek = view.findViewById<View>(R.id.tab_item_text_week) as TextView
            val tabTextDate = view.findViewById<View>(R.id.tab_item_text_date) as TextView
            tabTextWeek.text = week.whichToday
            tabTextDate.text = week.displayDate
            tab.customView = view
            tabLayout.addTab(tab)
        }

        tabLayout.addOnTabSelectedListener(ProgramTimeTabListener(this))

        timeAdapter = TimeDelegate(context)

        // The 19 slots below, running from 09:00 to 18:00, fill three rows of six plus one row
        // holding only 18:00.
        timeRecycler.layoutManager = GridLayoutManager(context, 6)
        timeRecycler.adapter = timeAdapter

        // Pull-to-refresh and load-more are both off, because the list is set once here.
        timeRecycler.setRefreshEnabled(false)
        timeRecycler.setLoadMoreEnabled(false)

        val timeList = listOf(
            "09:00",
            "09:30",
            "10:00",
            "10:30",
            "11:00",
            "11:30",
            "12:00",
            "12:30",
            "13:00",
            "13:30",
            "14:00",
            "14:30",
            "15:00",
            "15:30",
            "16:00",
            "16:30",
            "17:00",
            "17:30",
            "18:00"
        )
        timeAdapter.setNewData(timeList)

        timeRecycler.setOnItemClickListener(ProgramTimeClickListener(this))

        confirmButton.setOnClickListener(ConfirmCancelClickListener(0, this))
        cancelButton.setOnClickListener(ConfirmCancelClickListener(1, this))

    }

    interface OnTimeSelectListener {
        fun onTimeSelected(timeStr: String)
    }

}
