/*
 * Toggles the follow state of the user in a tapped follow-list row through the activity's view
 * model. The tapped position is saved on the activity first. A row marked cancelFollow is followed
 * again with the organisation id. Any other row is unfollowed.
 */
package app.profile.listener

import android.view.View
import i.a.a.e.session.UserSession
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.main.profile.FollowListActivity
import com.welrelor.solriro.ui.strategy.StrategyShareViewModel
import x.a.a.i.a
import app.util.SpUtils

class FollowButtonClickListener(private val activity: FollowListActivity) : a() {

    override fun b(view: View, position: Int) {
        val items = activity.followAdapter!!.items
        // Clicks on views other than btn_follow fall through and do nothing.
        when (view.id) {
            R.id.btn_follow -> {
                activity.clickedPosition = position
                // A cancelled follow is restored (with the organisation id), otherwise the follow is cancelled
                if (items[position].cancelFollow) {
                    // Only the follow-again path shows a progress dialog; unfollowing shows none.
                    activity.showProgressDialog()
                    // orgId is read through SpUtils and cast to Number before toInt, so the stored
                    // value must be numeric or the cast throws.
                    val params = mapOf(
                        "userId" to UserSession.getCustomerId(),
                        "followerId" to items[position].cusId,
                        "orgId" to (SpUtils.get("sp_settings", App.getContext(), "", 9) as Number).toInt()
                    )
                    (activity.viewModel).addFollower(params)
                } else {
                    val params = mapOf(
                        "userId" to UserSession.getCustomerId(),
                        "followerId" to items[position].cusId
                    )
                    (activity.viewModel).cancelFollower(params)
                }
            }
        }
    }
}
