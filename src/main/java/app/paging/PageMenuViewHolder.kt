/*
 * Base holder that calls initView while it is being constructed, so subclasses can find their
 * child views before bindItem fills them.
 */
package app.paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class PageMenuViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        initView(itemView)
    }

    abstract fun initView(itemView: View)

    abstract fun bindItem(holder: RecyclerView.ViewHolder,itemData: T?,pos:Int)
}
