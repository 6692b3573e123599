/*
 * Shows the home publish popup when the menu item is clicked, and consumes the click.
 */
package app.listener

import android.view.MenuItem
import com.welrelor.solriro.common.widget.pop.HomePublishPopWindow
import com.welrelor.solriro.ui.main.MainActivity

/**
 * 首页发布菜单点击监听
 */
class HomePublishClickListener constructor(private val activity: MainActivity) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // A new popup is built for each click.
        HomePublishPopWindow(activity).showPopupWindow()
        return true
    }
}
