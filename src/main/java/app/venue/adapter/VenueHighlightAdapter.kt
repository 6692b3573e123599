/*
 * Lists venue names, coloring the row at selectedPosition with text_selected and every other row
 * with text_unselected.
 */
package app.venue.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.VenueOneContent
import x.a.a.f.b
import x.a.a.f.c

/**
 * 场馆名称Item，选中项高亮显示
 */
class VenueHighlightAdapter(
    val context: Context,
) : c<VenueOneContent>(R.layout.item_highlight) {

    /**
     * Starts at 0, so the first row is highlighted; assigning it recolors rows only when they are
     * bound again.
     */
    var selectedPosition: Int = 0

    override fun f(holder: b<VenueOneContent>, bean: VenueOneContent, position: Int) {
        val name = holder.b(R.id.item_name) as TextView
        name.text = bean.name
        if (position == selectedPosition) {
            name.setTextColor(ContextCompat.getColor(context, R.color.text_selected))
        } else {
            name.setTextColor(ContextCompat.getColor(context, R.color.text_unselected))
        }
    }
}
