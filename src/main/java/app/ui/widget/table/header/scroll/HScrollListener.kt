package app.ui.widget.table.header.scroll

import android.widget.HorizontalScrollView
import app.media.widget.OnScrollChangedListener
import com.welrelor.solriro.common.widget.hrecycleview.HRecyclerView

/**
 * Keeps the table's header row at the body's horizontal offset, so the columns stay aligned
 * however the body was scrolled.
 */
class HScrollListener(private val table: HRecyclerView) : OnScrollChangedListener {
    override fun onScrollChanged(view: HorizontalScrollView, x: Int, y: Int, oldx: Int, oldy: Int) {
        table.contentLayout?.scrollTo(x, 0)
    }
}
