/*
 * Shows each String item as the text of tv_category_name in the umode_museum_item_category layout.
 */
package app.venue.binder

import android.widget.TextView
import com.welrelor.solriro.R
import x.a.a.f.b
import x.a.a.f.c

class TextItemBinder : c<String>(R.layout.umode_museum_item_category) {
    override fun f(holder: b<String>, item: String, position: Int) {
        val tv_name = holder.b(R.id.tv_category_name) as TextView
        tv_name.text = item
    }

}
