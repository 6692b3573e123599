package com.welrelor.solriro.common.widget.pml

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that, when not given an exact height, is as tall as its tallest page (a plain
 * ViewPager fills its parent), so PageMenuLayout can wrap its menu.
 */
class CustomViewPager(context: Context) : ViewPager(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                height = maxOf(height, child.measuredHeight)
            }
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
