/*
 * Turns a tap on the follow button into a follow or unfollow request on the activity's view model,
 * chosen by the activity's isFollowing flag. The flag is changed only by the observers of the
 * responses, so the request is picked from the last known state.
 */
package com.welrelor.solriro.ui.main.profile

import android.view.View
import com.welrelor.solriro.App
import i.a.a.e.session.UserSession
import app.util.SpUtils

class FollowClickListener(private val activity: HomePageActivity) : View.OnClickListener  {

    override fun onClick(v: View?) {
        activity.runIfLoggedIn {
            // Follow requests carry an orgId read from settings storage; unfollow requests send
            // only the two user ids.
            if (!activity.isFollowing) { // 没有被关注过,点击：关注
                val map = mutableMapOf(
                        Pair("userId", UserSession.getCustomerId()),
                        Pair("followerId", activity.customerId),
                        Pair("orgId", (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()))
                activity.viewModel.addFollower(map)
            } else { // 取消关注
                val map = mutableMapOf(
                        Pair("userId", UserSession.getCustomerId()),
                        Pair("followerId", activity.customerId))
                activity.viewModel.cancelFollower(map)
            }
        }
    }
}
