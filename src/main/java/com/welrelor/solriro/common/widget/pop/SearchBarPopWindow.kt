/*
 * Sets up a list popup placed relative to an anchor view that opens with a scale animation; the
 * adapter, firstLoad and selectListener are left to outside code.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.bar.adapter.BarDetailsAdapter
import com.welrelor.solriro.R
import me.jingbin.library.ByRecyclerView
import razerdp.basepopup.BasePopupWindow

class SearchBarPopWindow(mContext: Context) : BasePopupWindow(mContext) {

    private val context: Context = mContext

    var selectListener: OnSearchItemSelectListener? = null

    var firstLoad = true
    lateinit var recyclerView: ByRecyclerView
    lateinit var searchBarAdapter: BarDetailsAdapter

    /**
     * Scales from zero to full size on both axes over 500 ms, growing from the top-left corner
     * because no pivot is given.
     */
    override fun onCreateShowAnimation(): Animation {
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f)
        scaleAnimation.duration = 500
        return scaleAnimation
    }

    init {
        this.setContentView(R.layout.pop_search_bar_list)
        recyclerView = findViewById(R.id.byRecycleview)
        this.setOutSideTouchable(false)
        this.setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR)
    }

    interface OnSearchItemSelectListener {
        fun onSearchItemSelected(index: Int)
    }

}
