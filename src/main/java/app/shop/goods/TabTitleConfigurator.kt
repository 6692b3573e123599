/*
 * Sets each tab's text to the title at the same position, so titles needs an entry for every tab
 * or indexing throws.
 */
package app.shop.goods

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class TabTitleConfigurator(private val titles: List<String?>) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
    }
}
