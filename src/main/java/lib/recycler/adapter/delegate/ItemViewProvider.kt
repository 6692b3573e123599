package lib.recycler.adapter.delegate

import android.view.View
import androidx.annotation.IdRes
import x.a.a.f.b

/**
 * The view holder of a [BaseItemDelegate] row: finds its views, sets texts and registers the child
 * views whose clicks the list reports to its item-child click listener.
 */
class ItemViewProvider(itemView: View, private val delegate: BaseItemDelegate) : b<Any?>(itemView) {

    override fun c(holder: b<Any?>, item: Any?, position: Int) {
        delegate.bind(this, item, position)
    }

    fun getView(@IdRes id: Int): View = b(id)

    fun setText(@IdRes id: Int, text: CharSequence?): ItemViewProvider {
        d(id, text)
        return this
    }

    fun addOnClickListener(@IdRes id: Int): ItemViewProvider {
        a(id)
        return this
    }
}
