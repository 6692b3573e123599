package app.shop.goods

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.internal.Ref

internal class TabTitleConfigurator(private val titles: Ref.ObjectRef<List<String?>?>) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = titles.element!![position]
    }
}
