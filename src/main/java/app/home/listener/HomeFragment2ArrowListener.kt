/*
 * When the arrow popup's confirm is pressed, hands control to the fragment's checkLocationAndOpen,
 * passing the fragment itself.
 */
package app.home.listener

import com.welrelor.solriro.common.widget.pop.ArrowPopWindow
import com.welrelor.solriro.ui.main.home.HomeFragment2

/**
 * 【HomeFragment2】箭头监听
 */
class HomeFragment2ArrowListener(
    val fragment: HomeFragment2
) : ArrowPopWindow.ConfirmClickListener {
    override fun onConfirm() {
        fragment.checkLocationAndOpen(fragment)
    }
}
