/*
 * Page-change callback for a ViewPager2 that only forwards onPageSelected to the base class and
 * adds no behaviour.
 */
package app.tourist.listeners

import androidx.viewpager2.widget.ViewPager2

/**
 * @功能描述 页面选择监听
 */

class PageSelectCallback : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
    }
}
