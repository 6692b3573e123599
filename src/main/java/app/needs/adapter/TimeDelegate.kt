/*
 * Binds a time string row and marks its text view as selected only at selectedIndex.
 */
package app.needs.adapter

import android.content.Context
import android.widget.TextView
import com.welrelor.solriro.R
import lib.recycler.adapter.delegate.BaseItemDelegate
import lib.recycler.adapter.delegate.ItemViewProvider

class TimeDelegate(context: Context) : BaseItemDelegate(R.layout.need_ui_item_time) {
    override fun bind(holder: ItemViewProvider, item: Any?, position: Int) {
        item as String
        val tv = holder.getView(R.id.tv_time) as TextView
        tv.text = item
        if (selectedIndex == position){
            // The selected state is set in both branches, so a recycled view does not keep it from
            // an earlier row.
            tv.isSelected = true
        } else {
            tv.isSelected = false
        }
    }

    /**
     * Starting at 100000, no row below that position shows as selected until this value changes.
     */
    var selectedIndex = 100000
}
