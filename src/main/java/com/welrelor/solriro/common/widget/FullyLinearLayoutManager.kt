/*
 * A LinearLayoutManager that, when either measure spec is not EXACTLY, sizes the RecyclerView from
 * a single item rather than the usual layout pass. It measures only adapter position 0 through the
 * recycler, adds the view's padding, and caps each non-exact dimension at its spec size when the
 * spec has a bound. An exact dimension takes the spec size. A RecyclerView.LayoutParams field is
 * set by reflection before and after the child is measured; the companion caches that Field and
 * turns reflection off once a lookup or write fails.
 */
package com.welrelor.solriro.common.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.lang.reflect.Field

/**
 * 测量RecyclerView默认高度
 */
class FullyLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    /**
     * Shared by all instances, so the field is looked up once per process, and one failure
     * disables reflection for every instance.
     */
    companion object {
        private var insetsDirtyField: Field? = null
        private var reflectionEnabled = true
    }

    /**
     * Reused scratch array: index 0 holds width and index 1 height, margins included. It keeps its
     * previous values whenever item 0 is not measured.
     */
    private val childDimensions: IntArray? = IntArray(2)

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        // Mode 0 is UNSPECIFIED, so these flags say whether the spec carries a bound to cap
        // against.
        val hasWidthMode = widthMode != 0
        val hasHeightMode = heightMode != 0
        val isExactWidth = widthMode == View.MeasureSpec.EXACTLY
        val isExactHeight = heightMode == View.MeasureSpec.EXACTLY
        // An UNSPECIFIED spec, passed for the scrolling axis so the item can take the size it
        // wants there.
        val zeroSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        // When both sizes are fixed, nothing depends on the content, so the normal measure runs.
        if (isExactWidth && isExactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }

        val vertical = orientation == RecyclerView.VERTICAL
        val dimensions = childDimensions!!
        var width = 0
        var height = 0
        // Empties the recycler's scrap and cached views before item 0 is fetched.
        recycler.clear()
        val stateItemCount = state.itemCount
        // Item 0 is measured only when the adapter count and the state count are both positive;
        // with an empty adapter the size is just the padding.
        if (itemCount > 0) {
            if (vertical) {
                if (stateItemCount > 0) {
                    // Vertical: item 0 is bounded by the width size and left unbounded in height.
                    measureItemView(recycler, 0, widthSize, zeroSpec, dimensions)
                }
                width = dimensions[0]
                height = dimensions[1]

            } else {
                if (stateItemCount > 0) {
                    // Horizontal: the mirror case, bounded by the height size and unbounded in
                    // width.
                    measureItemView(recycler, 0, zeroSpec, heightSize, dimensions)
                }
                width = dimensions[0]
                height = dimensions[1]
            }
        }

        if (!isExactWidth) {
            width += paddingLeft + paddingRight
            if (hasWidthMode) {
                width = width.coerceAtMost(widthSize)
            }
        } else {
            width = widthSize
        }
        // For example, AT_MOST 500 with a 120-pixel item and 16 padding top and bottom gives 152,
        // while a 600-pixel item would be capped at 500.
        if (!isExactHeight) {
            height += paddingTop + paddingBottom
            if (hasHeightMode) {
                height = height.coerceAtMost(heightSize)
            }
        } else {
            height = heightSize
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Fetches the view for a position from the recycler and measures it with getChildMeasureSpec,
     * after taking out padding, margins and decoration insets. It writes the decorated size plus
     * margins into measuredDimension and hands the view back to the recycler. On
     * IndexOutOfBoundsException it returns early, so measuredDimension keeps its old values.
     */
    private fun measureItemView(
        recycler: RecyclerView.Recycler,
        position: Int,
        widthSpec: Int,
        heightSpec: Int,
        measuredDimension: IntArray?
    ) {
        var child: View = try {
            recycler.getViewForPosition(position)
        } catch (e: IndexOutOfBoundsException) { // the position may no longer exist in the adapter; skip it
            return
        }
        val p: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
        val hPadding = paddingLeft + paddingRight
        val vPadding = paddingTop + paddingBottom
        val hMargin = p.leftMargin + p.rightMargin
        val vMargin = p.topMargin + p.bottomMargin
        if (reflectionEnabled) {
            try {
                if (insetsDirtyField == null) {
                    insetsDirtyField = RecyclerView.LayoutParams::class.java.getDeclaredField("mInsetsDirty")
                    insetsDirtyField!!.isAccessible = true
                }
                // Marking the insets dirty makes the next decoration-inset computation recompute
                // them rather than reuse cached values.
                insetsDirtyField!![p] = true
            } catch (e: NoSuchFieldException) {
                // Either failure turns reflection off for all later measures and lets measuring go
                // on without it.
                reflectionEnabled = false
            } catch (e: IllegalAccessException) {
                reflectionEnabled = false
            }
        }
        // Computes and stores the decoration insets, so the get*Decoration calls below return this
        // child's values.
        calculateItemDecorationsForChild(child, Rect())
        val hDecorations = getRightDecorationWidth(child) + getLeftDecorationWidth(child)
        val vDecorations = getTopDecorationHeight(child) + getBottomDecorationHeight(child)
        // For the scrolling axis canScroll is true, which lets a WRAP_CONTENT child measure
        // without the parent's bound.
        val childWidthSpec: Int = RecyclerView.LayoutManager.getChildMeasureSpec(
            widthSpec,
            hPadding + hMargin + hDecorations,
            p.width,
            canScrollHorizontally()
        )
        val childHeightSpec: Int = RecyclerView.LayoutManager.getChildMeasureSpec(
            heightSpec,
            vPadding + vMargin + vDecorations,
            p.height,
            canScrollVertically()
        )
        child.measure(childWidthSpec, childHeightSpec)
        measuredDimension!![0] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin
        // For example, a decorated height of 100 with top and bottom margins of 8 gives 116.
        measuredDimension[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin
        if (reflectionEnabled) {
            try {
                if (insetsDirtyField == null) {
                    insetsDirtyField = RecyclerView.LayoutParams::class.java.getDeclaredField("mInsetsDirty")
                    insetsDirtyField!!.isAccessible = true
                }
                // The insets are marked dirty again after measuring, so the real layout pass
                // recomputes them instead of using the ones from this measure.
                insetsDirtyField!![p] = true
            } catch (e: NoSuchFieldException) {
                reflectionEnabled = false
            } catch (e: IllegalAccessException) {
                reflectionEnabled = false
            }
        }
        // The child was never added to the layout, so it goes back to the recycler pool for reuse.
        recycler.recycleView(child)
    }



    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
    }
}
