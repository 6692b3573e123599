/*
 * Returns the tapped topic to the calling screen. The item at position goes into a result Intent
 * under topicObject, the result code is set to 101, and the activity finishes. A null item is
 * passed as a null extra.
 */
package app.strategy.listener

import android.content.Intent
import android.view.View
import com.welrelor.solriro.model.bean.TopicContent
import com.welrelor.solriro.ui.strategy.TopicSelectActivity
import me.jingbin.library.ByRecyclerView

class TopicSelectClickListener(val activity: TopicSelectActivity) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        //将当前选择的topic设置给发布页
        val topicContent =
            activity.topicAdapter.b_3?.get(position) as TopicContent?
        val intent = Intent()
        intent.putExtra("topicObject", topicContent)
        activity.setResult(101, intent)
        activity.finish()
    }
}
