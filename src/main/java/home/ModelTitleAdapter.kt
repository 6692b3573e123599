/*
 * Shows only each ModelConfigBean's title in item_tab_model; ModelListAdapter uses it for the
 * nested grid inside every model list row.
 */
package home

import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ModelConfigBean
import x.a.a.f.b
import x.a.a.f.c

class ModelTitleAdapter : c<ModelConfigBean>(R.layout.item_tab_model) {
    override fun f(itemViewProvider: b<ModelConfigBean>, data: ModelConfigBean, position: Int) {
        itemViewProvider.b<TextView>(R.id.tv_title).text = data.title
    }
}
