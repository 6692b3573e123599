/*
 * Advances the address list activity's curPage by one, then asks it to load the list for that new
 * page.
 */
package app.shop.goods

import com.welrelor.solriro.ui.shop.AddressListActivity
import me.jingbin.library.ByRecyclerView

/**
 * 选择地址 - 加载更多
 */
internal class AddressLoadMoreListener(
    private val activity: AddressListActivity
) : ByRecyclerView.j {
    override fun a() {
        activity.curPage++
        activity.loadAddressList()
    }
}
