/*
 * When an address row is clicked, posts that row's address wrapped in an AddressHolder on the
 * app's EventBus. It then finishes the address list activity.
 */
package app.shop.goods

import android.view.View
import app.data.AddressHolder
import app.data.EventBus
import com.welrelor.solriro.model.bean.AddressBean
import com.welrelor.solriro.ui.shop.AddressListActivity
import me.jingbin.library.ByRecyclerView

/**
 * 地址点击
 */
internal class AddressItemClickListener(private val activity: AddressListActivity) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        // 返回地址到之前的页面
        val addressBean = activity.addressAdapter.b_3!![position]
        EventBus.post(AddressHolder(addressBean))
        // The event is posted before finish(), so it goes out while this activity is still open.
        activity.finish()
    }
}
