/*
 * Selects a ticket time slot when its limit is 0 and highlights it in the adapter; any other limit
 * shows a not-bookable toast.
 */
package app.tourist.listeners

import android.view.View
import com.welrelor.solriro.model.bean.TicketTimeLimitBean
import com.welrelor.solriro.ui.tourist.TicketConfirmActivity
import com.hjq.toast.ToastUtils
import me.jingbin.library.ByRecyclerView

/**
 * @功能描述 时间段选择监听
 */

class TicketTimeSlotClickListener(private val activity: TicketConfirmActivity) : ByRecyclerView.h {

    override fun a(view: View?, position: Int) {
        val limit = activity.timeLimitAdapter.items?.get(position) as TicketTimeLimitBean
        // This is set on every tap, including refused ones, while selectedTimeId and the highlight
        // change only when limit is 0.
        activity.selectedPosition = position
        if (limit.limit == 0) {
            activity.selectedTimeId = limit.id
            activity.timeLimitAdapter.selectedPosition = position
            activity.timeLimitAdapter.notifyDataSetChanged()
        } else {
            //不可预约提示
            ToastUtils.show("当前时间段不可预约")
        }
    }

}
