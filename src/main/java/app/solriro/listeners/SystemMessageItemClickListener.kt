/*
 * Handles a tap on an entry in the system message list by opening the message details screen for
 * that entry's id, passed under the key id.
 */
package app.solriro.listeners

import android.view.View
import app.navigation.ActivityStack
import app.util.BundleUtils
import com.welrelor.solriro.model.bean.BarNotifyInfo
import com.welrelor.solriro.ui.settings.SystemMessageDetailsActivity
import com.welrelor.solriro.ui.settings.SystemMessageListActivity
import me.jingbin.library.ByRecyclerView

class SystemMessageItemClickListener(val activity: SystemMessageListActivity) : ByRecyclerView.h {
    override fun a(v: View?, position: Int) {
        // 跳转至系统消息详情
        val items = activity.notifyAdapter.items
        // The entry at position must be a BarNotifyInfo; a null item list or an entry of another
        // type makes this cast throw.
        val id = (items?.get(position) as BarNotifyInfo).id
        ActivityStack.startActivity(
            SystemMessageDetailsActivity::class.java, BundleUtils.toMap(
                Pair("id", id)
            )
        )
    }
}
