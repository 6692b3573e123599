/*
 * Shows a table whose header row and grid body scroll sideways together. setHeaderListData must
 * run first; it stores the header labels and gives each column a 60 dp width in pixels. setAdapter
 * then stacks a row of header TextViews above an ObservableScrollView holding a ByRecyclerView
 * grid with one span per header. onInterceptTouchEvent takes horizontal drags from the children,
 * and onTouchEvent turns them into one clamped offset applied to both the header row and the
 * scroll view.
 */
package com.welrelor.solriro.common.widget.hrecycleview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.welrelor.solriro.common.widget.ObservableScrollView

import app.ui.widget.table.header.scroll.HScrollListener

import me.jingbin.library.ByRecyclerView

import x.a.a.f.c

class HRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    /**
     * X of the latest ACTION_DOWN, written in onInterceptTouchEvent and read by onTouchEvent to
     * measure drag distance.
     */
    private var touchDownX: Float = 0.toFloat()

    var contentLayout: LinearLayout? = null
    private var scrollOffset: Int = 0
    /**
     * Offset saved on ACTION_UP, so the next drag continues from where the last one ended.
     */
    private var lastScrollOffset: Int = 0
    /**
     * Cached sum of itemWidths; zero means not yet computed.
     */
    private var totalWidth: Int = 0
    private var headerList: List<String> = ArrayList()
    private var itemWidths: IntArray? = null
    private val itemWidthDp: Int = 60
    private val headerHeightDp: Int = 80
    private val touchSlop: Int = 80
    private var myRecycleview: ByRecyclerView? = null
    private var scrollView: ObservableScrollView? = null
    private var adapter: c<*>? = null


    private fun dpToPx(context: Context, dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: at density 2.625, 60 dp gives 157.5 + 0.5, which
        // truncates to 158 px.
        return (dp.toFloat() * scale + 0.5f).toInt()
    }


    /**
     * 计算全部宽度
     */
    private fun computeTotalWidth(): Int {
        // Sums the widths only once; later calls return the cached total even if itemWidths
        // changes.
        if (totalWidth == 0) {
            for (i in itemWidths!!.indices) {
                totalWidth += itemWidths!![i]
            }
        }
        return totalWidth
    }

    /**
     * 获取内部recycleview
     *
     * @return 内部recycleview
     */
    fun getMyRecycleview(): ByRecyclerView? {
        return myRecycleview
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> touchDownX = ev.x
            // Claims the gesture once the finger has drifted more than touchSlop pixels sideways
            // from the down point; smaller moves stay with the children.
            MotionEvent.ACTION_MOVE -> return Math.abs(ev.x - touchDownX).toInt() > touchSlop
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true keeps later events coming here for a gesture that no child took.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> if (Math.abs(event.x - touchDownX).toInt() > touchSlop) {
                if (headerList.size > 0) {
                    // Offset grows as the finger moves left: with lastScrollOffset 100, down at
                    // 500 and x at 300 it is 300; with a 400 px header and a 600 px total it is
                    // clamped to 200.
                    scrollOffset = (touchDownX - event.x + lastScrollOffset).toInt()
                    if (scrollOffset < 0) {
                        scrollOffset = 0
                    } else if (contentLayout!!.width + scrollOffset > computeTotalWidth()) {
                        scrollOffset = computeTotalWidth() - contentLayout!!.width
                    }
                    contentLayout!!.scrollTo(scrollOffset, 0)
                    // Scrolling the header row and the body to the same offset keeps the columns
                    // aligned.
                    scrollView!!.scrollTo(scrollOffset, 0)
                }
            }
            MotionEvent.ACTION_UP -> lastScrollOffset = scrollOffset
        }
        return super.onTouchEvent(event)
    }

    /**
     * Needs setHeaderListData first with at least one header, since each header needs a width and
     * GridLayoutManager rejects a span count below one.
     */
    fun setAdapter(adapter: c<*>) {
        this.adapter = adapter
        val baseLayout = LinearLayout(context)
        baseLayout.orientation = LinearLayout.VERTICAL

        val headerLayout = LinearLayout(context)
        headerLayout.gravity = Gravity.CENTER
        contentLayout = LinearLayout(context)
        var i = 0
        val j = headerList.size
        while (i < j) {
            val text = headerList[i]
            val width = itemWidths!![i]
            val textView = TextView(context)
            textView.text = text
            textView.gravity = Gravity.CENTER
            // Each header cell takes its column's width and a fixed 40 dp height.
            contentLayout!!.addView(textView, width, dpToPx(context, 40))
            i++
        }
        headerLayout.addView(contentLayout)
        baseLayout.addView(headerLayout)

        scrollView = ObservableScrollView(context)
        scrollView!!.setPadding(0, dpToPx(context, 16), 0, 0)
        scrollView?.scrollViewListener = HScrollListener(this)

        myRecycleview = ByRecyclerView(context)
        val gridLayoutManager = GridLayoutManager(context, headerList.size)

        myRecycleview?.layoutManager = gridLayoutManager
        this.adapter?.let {
            myRecycleview?.adapter = it
        }
        scrollView?.addView(myRecycleview, LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))

        baseLayout.addView(scrollView)

        this.addView(baseLayout, LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * 设置表格内容宽度
     */
    fun setHeaderListData(headerListData: MutableList<String>) {
        headerList = headerListData
        itemWidths = IntArray(headerList.size)
        for (i in 0 until headerList.size) {
            itemWidths!![i] = dpToPx(context, itemWidthDp)
        }
        val headerHeight = dpToPx(context, headerHeightDp)
    }

}
