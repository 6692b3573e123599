package app.bar.listeners

import android.view.View
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.main.bar.FollowBarListActivity
import i.a.a.e.session.UserSession
import i.c.a.a.a.d8
import i.j.c.j
import x.a.a.i.a

/**
 * 关注的吧取消关注监听
 */
class FollowBarChildClickListener constructor(private val activity: FollowBarListActivity) : a() {

    override fun b(view: View, position: Int) {
        // Only the follow button acts; other child clicks are ignored.
        if (view.id == R.id.tvBarFollow) {
            // Unfollowing requires login; otherwise only a login message is shown.
            if (d8.G0()) {
                val id = activity.followAdapter.dataList[position].id
                val params = mutableMapOf(
                    "roomId" to id,
                    "cusId" to UserSession.getCustomerId()
                )
                activity.viewModel.cancelFollowBar(params)
            } else j.d("请先登录")
        }
    }
}
