/*
 * Binds label names and marks the row at selectedPosition as selected.
 */
package app.ui.venue

import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.LabelBean
import x.a.a.f.b
import x.a.a.f.c

class LabelAdapter : c<LabelBean>(R.layout.item_label) {

    /**
     * -1 matches no position, so nothing starts selected; a new value shows only on rows bound
     * after the change.
     */
    var selectedPosition = -1

    override fun f(holder: b<LabelBean>, bean: LabelBean, position: Int) {
        val tvName = holder.b<TextView>(R.id.tv_brief_des)
        tvName.text = bean.name
        tvName.isSelected = position == selectedPosition
    }
}
