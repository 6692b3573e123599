/*
 * Puts a BarDetailsBean's name into the tvName TextView of layout_item_venue_name; f fetches that
 * view through holder.b and sets its text on each call.
 */
package adapter.item

import android.content.Context
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BarDetailsBean
import x.a.a.f.b
import x.a.a.f.c

class BarDetailsAdapter(mContext: Context) : c<BarDetailsBean>(R.layout.layout_item_venue_name) {

    override fun f(holder: b<BarDetailsBean>, bean: BarDetailsBean, position: Int) {
        val tvName = holder.b<TextView>(R.id.tvName)
        tvName.text = bean.name
    }

}
