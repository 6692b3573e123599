/*
 * Binds a field name row and shows the red selection marker only on the row at selectedPosition.
 */
package app.needs.adapter

import android.content.Context
import android.view.View
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.NeedsFieldBean
import lib.recycler.adapter.delegate.BaseItemDelegate
import lib.recycler.adapter.delegate.ItemViewProvider

class NeedsFieldDelegate(context: Context) : BaseItemDelegate(R.layout.need_ui_item_field) {

    /**
     * Starts at 0, so the first row is marked until this value changes and rows are rebound.
     */
    var selectedPosition = 0
    override fun bind(holder: ItemViewProvider, item: Any?, position: Int) {
        item as NeedsFieldBean
        holder.setText(R.id.tv_field_name, item.name)

        val redRect: View = holder.getView(R.id.ll_field_select)
        if (selectedPosition == position){
            redRect.visibility = View.VISIBLE
        } else {
            redRect.visibility = View.INVISIBLE
        }
    }
}
