/*
 * Shows one page of a shared item list in a RecyclerView. The page index and the page size select
 * a window of mDatas, and each adapter position is shifted by page * pageSize before binding. Item
 * views are inflated from the creator's layout and wrapped in the holder that the creator builds.
 */
package app.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PageMenuAdapter<T>(var mDatas: List<T>,var pageSize: Int,var page:Int, var mPageMenuViewHolderCreator: PageMenuViewHolderCreator<T>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A full page, or only the remaining items on the last page
    override fun getItemCount(): Int {
        // With 10 items and pageSize 4, page 2 fails the 10 > 12 test and gives 10 - 8 = 2 items.
        return if (mDatas.size > (page + 1) * pageSize) pageSize else (mDatas.size - page * pageSize)
    }

    override fun getItemId(position: Int): Long {
        return (position + this.page * pageSize).toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PageMenuViewHolder<T>
        val realPosition = position + page * pageSize
        holder.bindItem(holder, mDatas[realPosition], realPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = mPageMenuViewHolderCreator.getLayoutId()
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return mPageMenuViewHolderCreator.createViewHolder(itemView)
    }
}
