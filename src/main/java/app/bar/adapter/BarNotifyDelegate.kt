/*
 * Binds a BarNotifyInfo to a notification row with its time, title, content and an unread red dot.
 */
package app.bar.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.BarNotifyInfo
import lib.recycler.adapter.delegate.BaseItemDelegate
import lib.recycler.adapter.delegate.ItemViewProvider

class BarNotifyDelegate constructor(context: Context) : BaseItemDelegate(R.layout.item_bar_notify) {
    override fun bind(holder: ItemViewProvider, item: Any?, position: Int) {
        val bean=item as BarNotifyInfo
        // Time, title and content are written only when non-empty; otherwise each view keeps its
        // earlier text.
        if (!TextUtils.isEmpty(bean.timeSt)) {
            holder.setText(R.id.article_time,bean.timeSt)
        }
        val bar_red=holder.getView(R.id.bar_red) as ImageView
        // Status 1 hides the red dot, and any other status shows it.
        if(bean.status==1) {
            //已读
            bar_red.visibility=View.GONE
        } else {
            bar_red.visibility=View.VISIBLE
        }
        if (!TextUtils.isEmpty(bean.title)) {
            holder.setText(R.id.tv_title,bean.title)
        }
        if (!TextUtils.isEmpty(bean.content)) {
            holder.setText(R.id.tv_notify_content,bean.content)
        }
    }

}
