/*
 * Pages through a fixed list of prebuilt views. On instantiate it adds the view for a position to
 * the container, and on destroy it removes it. isViewFromObject matches by identity because
 * instantiateItem returns the view itself.
 */
package app.paging

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewListPagerAdapter(val mViewList: List<View>,val looping: Boolean = false): PagerAdapter(){
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(mViewList[position])
    }

    override fun getCount(): Int =
        if (mViewList.isEmpty()) 0 else mViewList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // getCount equals the list size, so the modulo leaves every requested position unchanged.
        val realPosition = position % mViewList.size
        val view = mViewList[realPosition]
        // Detach the view first if this container already holds it
        if (container == view.parent) {
            container.removeView(view)
        }
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
