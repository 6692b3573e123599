/*
 * Sets up a list popup on the same layout as the other search popups, placed relative to an anchor
 * view and opened with a scale animation; strategyAdapter stays null until outside code sets it.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import adapter.item.StrategyContentAdapter
import com.welrelor.solriro.R
import me.jingbin.library.ByRecyclerView
import razerdp.basepopup.BasePopupWindow

class SearchStrategyPopWindow(mContext: Context) : BasePopupWindow(mContext) {

    private val context: Context = mContext

    var firstLoad = true
    lateinit var recyclerView: ByRecyclerView
    var strategyAdapter: StrategyContentAdapter? = null

    /**
     * Grows from the top-left corner to full size in 500 ms.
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

}
