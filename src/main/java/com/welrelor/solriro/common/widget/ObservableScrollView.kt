/*
 * Notifies `scrollViewListener`, when one is set, of every horizontal scroll position change,
 * after the platform has handled it.
 */
package com.welrelor.solriro.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import app.media.widget.OnScrollChangedListener

class ObservableScrollView : HorizontalScrollView {

    var scrollViewListener: OnScrollChangedListener? = null

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?) : super(context)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Passes the new and old scroll offsets through unchanged.
        scrollViewListener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
