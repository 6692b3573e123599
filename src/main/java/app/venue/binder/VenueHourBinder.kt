/*
 * Draws each hour slot as a "start - end" label colored by its state and keeps the chosen slots in
 * selectedPositions. Limited slots (limit 1) are gray and occupied slots (isOccupy 1) are red, and
 * both are disabled. Free slots are blue when selected and navy blue otherwise. toggleSelection
 * edits the set and redraws through notifyDataSetChanged.
 */
package app.venue.binder

import android.content.Context
import androidx.core.content.ContextCompat
import com.hjq.shape.view.ShapeTextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueHourBean
import com.hjq.toast.ToastUtils
import x.a.a.f.b
import x.a.a.f.c

class VenueHourBinder(val context: Context) :
    c<VenueHourBean>(R.layout.umode_venue_type_item2) {
    /**
     * LinkedHashSet keeps insertion order, so first() in toggleSelection is the earliest slot
     * still chosen.
     */
    var selectedPositions: MutableSet<Int> = LinkedHashSet()
    override fun f(holder: b<VenueHourBean>, item: VenueHourBean, position: Int) {
        val hourItem = holder.b(R.id.tv_time) as ShapeTextView


        hourItem.text = StringBuffer()
            .append(item.start)
            .append(" - ")
            .append(item.end)
            .toString()

        // limit is checked before isOccupy, so a limited slot stays gray even when it is also
        // occupied.
        if (item.limit == 1) {
            hourItem.shapeDrawableBuilder.apply {
                this.c(ContextCompat.getColor(context, R.color.binder_gray))
            }.b()
            hourItem.isEnabled = false
        } else {
            if (item.isOccupy == 1) {
                hourItem.shapeDrawableBuilder.apply {
                    this.c(ContextCompat.getColor(context, R.color.binder_red))
                }.b()
                hourItem.isEnabled = false
            } else {
                hourItem.isEnabled = true
                if (selectedPositions.contains(position)) {
                    hourItem.shapeDrawableBuilder.apply {
                        this.c(ContextCompat.getColor(context, R.color.binder_blue))
                    }.b()
                } else {
                    hourItem.shapeDrawableBuilder.apply {
                        this.c(ContextCompat.getColor(context, R.color.binder_navy_blue))
                    }.b()
                }
            }

        }

    }

    fun toggleSelection(position: Int) {
        // 跨时间段选择判断
        if (selectedPositions.contains(position)) {
            // 当前时间段已经被选中，取消选中
            selectedPositions.remove(position)
        } else if (selectedPositions.isEmpty()) {
            selectedPositions.add(position)
        } else {
            // 之前有过选中的
            if (selectedPositions.size == 2) {
                ToastUtils.show("您最多只可选择这么多")
                return
            }

            if (Math.abs(selectedPositions.first() - position) > 1) {
                ToastUtils.show("您不可以跨时间段选择")
                return
            }
            selectedPositions.add(position)
        }
        notifyDataSetChanged()
    }
}
