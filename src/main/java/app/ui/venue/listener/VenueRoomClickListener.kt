/*
 * Toggles a grid position in the activity's reserveAdapter.selectedPositions and redraws the
 * adapter. A new position is kept only if it is in the selection's column and next to its rows.
 */
package app.ui.venue.listener

import android.view.View
import com.welrelor.solriro.ui.venue.VenueRoomActivity
import com.hjq.toast.ToastUtils
import me.jingbin.library.ByRecyclerView

class VenueRoomClickListener(
    private val activity: VenueRoomActivity,
    private val spanCount: Int
) : ByRecyclerView.h {

    override fun a(view: View?, position: Int) {
        val adapter = activity.reserveAdapter

        if (adapter.selectedPositions.contains(position)) {
            adapter.selectedPositions.remove(position)
        } else {
            if (adapter.selectedPositions.isEmpty()) {
                adapter.selectedPositions.add(position)
            } else {
                val start = adapter.selectedPositions.minOrNull()
                val end = adapter.selectedPositions.maxOrNull()
                // 跨列判断
                val sameColumn =
                    0 == position % spanCount - start!! % spanCount
                if (!sameColumn) {
                    ToastUtils.show("您不可以跨场馆选择场地哦")
                    return
                }

                // 跨时间判断：新位置须与已选时段相邻
                val farFromStart = Math.abs((position / spanCount + 1) - (start / spanCount + 1)) > 1
                // Row is position / spanCount. A position is refused only when its row is more
                // than one from the start row and not exactly one from the end row. With spanCount
                // 3 and {1, 4} selected (rows 0 and 1), position 7 (row 2) passes and position 10
                // (row 3) is refused.
                if (farFromStart && Math.abs((position / spanCount + 1) - (end!! / spanCount + 1)) != 1) {
                    ToastUtils.show("您不可以跨时间选择哦")
                    return
                }
                adapter.selectedPositions.add(position)
            }
        }
        adapter.notifyDataSetChanged()
    }
}
