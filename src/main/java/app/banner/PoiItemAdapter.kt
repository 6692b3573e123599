package app.banner

import android.content.Context
import com.amap.api.services.core.PoiItem
import com.welrelor.solriro.R
import recycler.base.BaseRecyclerAdapter
import recycler.base.ItemViewProvider

class PoiItemAdapter(context: Context) : BaseRecyclerAdapter(R.layout.item_sheet_last) {
    override fun onBindItem(viewProvider: ItemViewProvider, bean: Any, pos: Int) {
        // Items must be PoiItem. Their title and snippet fill the two text views.
        val poi = bean as PoiItem;
        viewProvider.setText(R.id.title, poi.title)
        viewProvider.setText(R.id.desc, poi.snippet)
    }
}
