/*
 * Opens the tapped followed user's home page from the follow list, then closes the list.
 */
package app.profile.listener

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.FollowContent
import com.welrelor.solriro.ui.main.profile.FollowListActivity
import com.welrelor.solriro.ui.main.profile.HomePageActivity
import app.util.BundleUtils
import me.jingbin.library.ByRecyclerView

class FollowItemClickListener(private val activity: FollowListActivity) :
    ByRecyclerView.h {

    override fun a(view: View?, position: Int) {
        // followAdapter is asserted non-null, so the adapter must be set before any tap arrives.
        val items = activity.followAdapter!!.items
        val customerId: Int? = (items?.get(position) as FollowContent).cusId
        ActivityStack.startActivity(
            HomePageActivity::class.java,
            BundleUtils.toMap(
                "cusId" to customerId
            )
        )
        // Finishing after the start means going back skips the follow list.
        activity.finish()
    }
}
