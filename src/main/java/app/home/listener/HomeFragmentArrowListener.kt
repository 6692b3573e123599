/*
 * On confirm in HomeFragment's arrow popup, delegates to HomeFragment.requestLocation with the
 * owning fragment.
 */
package app.home.listener

import com.welrelor.solriro.common.widget.pop.ArrowPopWindow
import com.welrelor.solriro.ui.main.home.HomeFragment

/**
 * 【HomeFragment】箭头监听
 */
class HomeFragmentArrowListener(
    val fragment: HomeFragment
) : ArrowPopWindow.ConfirmClickListener {
    override fun onConfirm() {
        HomeFragment.requestLocation(fragment)
    }
}
