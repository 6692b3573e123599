/*
 * Cancels following a bar when its follow button is tapped, and shows a login prompt instead if
 * the user is not logged in.
 */
package app.bar.listeners

import android.view.View
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.main.bar.FollowBarListActivity
import i.a.a.e.session.UserSession
import app.util.SpUtils
import com.welrelor.solriro.model.bean.BarDetailsBean
import com.hjq.toast.ToastUtils
import x.a.a.i.a

/**
 * 关注的吧取消关注监听
 */
class FollowBarChildClickListener constructor(private val activity: FollowBarListActivity) : a() {

    override fun b(view: View, position: Int) {
        // Clicks on any other child view are ignored.
        if (view.id == R.id.btn_follow) {
            if (SpUtils.isLogin()) {
                // The bar id is sent as roomId, together with the current customer id as cusId.
                val id = (activity.followAdapter.items[position] as BarDetailsBean).id
                val params = mutableMapOf(
                    "roomId" to id,
                    "cusId" to UserSession.getCustomerId()
                )
                activity.viewModel.cancelFollowBar(params)
            } else ToastUtils.show("请先登录")
        }
    }
}
