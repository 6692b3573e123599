package app.banner

import android.content.Context
import com.amap.api.services.core.PoiItem
import com.welrelor.solriro.R
import x.a.a.f.b
import x.a.a.f.c

class PoiItemAdapter(context: Context) : c<PoiItem>(R.layout.item_sheet_last) {
    override fun f(viewProvider: b<PoiItem>, bean: PoiItem, pos: Int) {
        // Their title and snippet fill the two text views.
        val poi = bean
        viewProvider.d(R.id.title, poi.title)
        viewProvider.d(R.id.desc, poi.snippet)
    }
}
