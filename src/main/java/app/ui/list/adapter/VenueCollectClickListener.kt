/*
 * Forwards a row tap to the adapter's current itemClickListener with the position captured at
 * bind; if no listener is set, the tap is ignored.
 */
package app.ui.list.adapter

import android.view.View

class VenueCollectClickListener(val adapter: VenueCollectAdapter<*>, val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.itemClickListener?.onItemClick(view, position)
    }
}
