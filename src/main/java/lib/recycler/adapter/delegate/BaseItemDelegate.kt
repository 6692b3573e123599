package lib.recycler.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * A list adapter whose every row uses one layout and is bound by [bind]; the rows, their clicks
 * and the paging calls (setNewData, b = addData, b_3/items = the data) are those of the
 * ByRecyclerView adapter kit it extends.
 */
abstract class BaseItemDelegate(@LayoutRes private val layoutId: Int) : x.a.a.f.a<Any?, ItemViewProvider>() {

    abstract fun bind(holder: ItemViewProvider, item: Any?, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewProvider =
        ItemViewProvider(LayoutInflater.from(parent.context).inflate(layoutId, parent, false), this)
}
