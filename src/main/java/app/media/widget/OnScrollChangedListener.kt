/*
 * Callback for a HorizontalScrollView whose scroll position moves from oldx/oldy to x/y.
 */
package app.media.widget

import android.widget.HorizontalScrollView

interface OnScrollChangedListener {
    fun onScrollChanged(view: HorizontalScrollView, x: Int, y: Int, oldx: Int, oldy: Int)
}
