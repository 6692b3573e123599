/*
 * Hosts a CustomViewPager filling the width at wrap-content height, and holds row and column
 * counts read from the row_count and span_count attributes, defaulting to 2 and 4. The page count
 * comes from the pager's adapter, or 0 without one. The count setters only store values and do not
 * lay out the pages again.
 */
package com.welrelor.solriro.common.widget.pml

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.welrelor.solriro.R

class PageMenuLayout<T> : RelativeLayout {
    private val defaultRowCount = 2
    private val defaultSpanCount = 4
    var viewPager: CustomViewPager? = null
        private set
    var rowCount = defaultRowCount
        private set
    var spanCount = defaultSpanCount
        private set

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        viewPager = CustomViewPager(context)
        addView(this.viewPager, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.PageMenuLayout)
        rowCount = typeArray.getInteger(R.styleable.PageMenuLayout_row_count, defaultRowCount)
        spanCount = typeArray.getInteger(R.styleable.PageMenuLayout_span_count, defaultSpanCount)
        // Recycling the TypedArray after both reads returns it to the shared pool.
        typeArray.recycle()
    }

    /**
     * 获取界面总数
     */
    fun getPageCount(): Int {
        var pageCount = 0
        if (viewPager != null && viewPager?.adapter != null) {
            pageCount = viewPager?.adapter!!.count
        }
        return pageCount
    }

    /**
     * 设置viewpager的监听器
     */
    fun setOnPageListener(listener: ViewPager.OnPageChangeListener?) {
        // A null listener throws NullPointerException at the !! before it reaches the pager.
        viewPager?.addOnPageChangeListener(listener!!)
    }

    /**
     * 设置行数
     */
    fun setRowCount(rowCount: Int) {
        this.rowCount = rowCount
    }

    /**
     * 设置列数
     */
    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

}
