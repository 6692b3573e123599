/*
 * Supplies the item layout and the holder that PageMenuAdapter wraps around each inflated view.
 */
package app.paging

import android.view.View

interface PageMenuViewHolderCreator<T> {
    fun getLayoutId():Int
    fun createViewHolder(itemView: View): PageMenuViewHolder<T>
}
