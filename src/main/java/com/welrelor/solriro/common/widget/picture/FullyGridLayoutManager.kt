/*
 * Measures a grid's wrap-content size by sizing one item view and multiplying it by the number of
 * rows or columns. For each position below recyclerState.itemCount it remeasures the view at
 * position 0. It then adds one item extent per started row when vertical, or per started column
 * when horizontal. The cross axis takes the single item's extent, and an EXACTLY spec overrides
 * either sum.
 */
package com.welrelor.solriro.common.widget.picture

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FullyGridLayoutManager : GridLayoutManager {
    /**
     * Width and height of the last measured item, margins included; kept across calls, so a failed
     * measure reuses the previous size.
     */
    private val itemSize = IntArray(2)
    val recyclerState = RecyclerView.State()

    constructor(context: Context, spanCount: Int, orientation: Int,
                reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    @SuppressLint("RestrictedApi")
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        val itemCount = itemCount
        var height = 0
        var width = 0
        val itemSpan = spanCount
        for (i in 0 until itemCount) {
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
            // The guard reads the recyclerState field, which is a separate State from the state
            // argument passed to onMeasure.
            if (i < recyclerState.itemCount) {
                try {
                    // measure the first item including its padding and margins
                    val item = recycler.getViewForPosition(0)
                    val lp = item.layoutParams as RecyclerView.LayoutParams
                    val childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                            paddingLeft + paddingRight, lp.width)
                    val childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                            paddingTop + paddingBottom, lp.height)
                    item.measure(childWidthSpec, childHeightSpec)
                    itemSize[0] = item.measuredWidth + lp.leftMargin + lp.rightMargin
                    itemSize[1] = item.measuredHeight + lp.bottomMargin + lp.topMargin
                    recycler.recycleView(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            if (orientation == GridLayoutManager.VERTICAL) {
                // A row starts at every multiple of the span: 7 items with span 3 start rows at 0,
                // 3 and 6, giving a height of three item heights.
                if (i % itemSpan == 0) {
                    height += itemSize[1]
                }
                if (i == 0) {
                    width = itemSize[0]
                }
            } else {
                if (i % itemSpan == 0) {
                    width += itemSize[0]
                }
                if (i == 0) {
                    height = itemSize[1]
                }
            }
        }
        // Each axis uses the parent's exact size when the spec is EXACTLY, otherwise the size
        // summed from the items.
        setMeasuredDimension(if (widthMode == View.MeasureSpec.EXACTLY) widthSize else width, if (heightMode == View.MeasureSpec.EXACTLY) heightSize else height)
    }

}
