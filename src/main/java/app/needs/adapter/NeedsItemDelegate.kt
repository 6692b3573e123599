/*
 * Binds an item name row, colouring the text red on the row at selectedPosition and gray on every
 * other row.
 */
package app.needs.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.NeedsItemBean
import lib.recycler.adapter.delegate.BaseItemDelegate
import lib.recycler.adapter.delegate.ItemViewProvider

class NeedsItemDelegate(private val context: Context) : BaseItemDelegate(R.layout.need_ui_item_item) {

    /**
     * 0 selects the first row by default; a new value shows only on rows bound afterwards.
     */
    var selectedPosition = 0
    override fun bind(holder: ItemViewProvider, item: Any?, position: Int) {
        item as NeedsItemBean
        val textView = holder.getView(R.id.tv_field_name) as TextView
        textView.text = item.name
        if (selectedPosition == position){
            // Both branches set a colour, so a recycled view never keeps the red from an earlier
            // row.
            textView.setTextColor(ContextCompat.getColor(context, R.color.comRed))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.comTxtGray3))
        }
    }
}
