/*
 * Fills each item_system_message row from a BarNotifyInfo, handing its title, content and time to
 * the holder by view id.
 */
package app.ui.complain.adapter

import android.content.Context
import android.view.View
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BarNotifyInfo
import x.a.a.f.b
import x.a.a.f.c

/**
 * 系统消息列表：标题、内容、时间；未读（status 0）的消息带红点。
 */
class NotifyAdapter(val context: Context) : c<BarNotifyInfo>(R.layout.item_system_message) {

    override fun f(holder: b<BarNotifyInfo>, item: BarNotifyInfo, position: Int) {
        holder.d(R.id.tv_title, item.title)
        holder.d(R.id.tv_content, item.content)
        holder.d(R.id.tv_time, item.timeSt)
        // Visibility is set in both branches because rows are recycled: a read message that reuses
        // a view which showed the dot must hide it again.
        holder.b(R.id.iv_unread).visibility = if (item.status == 0) View.VISIBLE else View.GONE
    }
}
