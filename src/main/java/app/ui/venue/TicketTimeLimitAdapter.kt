/*
 * Binds a time slot with its remaining-ticket count and colours the slot's shape by state. A slot
 * with limit 1 takes venue_manager whatever the selection; otherwise the row at selectedPosition
 * takes color_E95355 and every other row takes color_999999.
 */
package app.ui.venue

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hjq.shape.layout.ShapeLinearLayout
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.TicketTimeLimitBean
import x.a.a.f.b
import x.a.a.f.c

class TicketTimeLimitAdapter(var context: Context) : c<TicketTimeLimitBean>(R.layout.item_ticket_time_limit) {

    /**
     * -1 means that no slot is selected at first.
     */
    var selectedPosition = -1

    override fun f(holder: b<TicketTimeLimitBean>, bean: TicketTimeLimitBean, position: Int) {
        val tvTime = holder.b<TextView>(R.id.tv_time)
        tvTime.text = StringBuffer().append(bean.startTime).append("-").append(bean.endTime).toString()
        val tvResidue = holder.b<TextView>(R.id.tv_residue)
        // The remaining count is ticno minus tono: ticno 50 and tono 12 give the prefix followed
        // by 38/50.
        tvResidue.text = StringBuffer().append("余票").append(bean.ticno - bean.tono).append("/")
                .append(bean.ticno).toString()
        val layout = holder.b<ShapeLinearLayout>(R.id.content)
        if (bean.limit == 1) {
            layout.shapeDrawableBuilder.c(
                    ContextCompat.getColor(context, R.color.venue_manager))
        } else {
            if (position == this.selectedPosition) {
                layout.shapeDrawableBuilder.c(
                        ContextCompat.getColor(context, R.color.color_E95355))
            } else {
                layout.shapeDrawableBuilder
                        .c(ContextCompat.getColor(context, R.color.color_999999))
            }
        }
        // This runs after whichever colour branch ran, so each row's colour change goes through
        // the same final call.
        layout.shapeDrawableBuilder.b()
    }
}
