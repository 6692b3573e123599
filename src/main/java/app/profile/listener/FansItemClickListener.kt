/*
 * Opens the tapped follower's home page from the fans list, then closes the fans list.
 */
package app.profile.listener

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.FollowContent
import com.welrelor.solriro.ui.main.profile.FansListActivity
import com.welrelor.solriro.ui.main.profile.HomePageActivity
import app.util.BundleUtils
import me.jingbin.library.ByRecyclerView

class FansItemClickListener(private val activity: FansListActivity) :
    ByRecyclerView.h {

    override fun a(view: View?, position: Int) {
        val items = activity.followAdapter.items
        // The row is cast to FollowContent; its cusId may be null and is passed on unchanged as
        // the "cusId" extra.
        val customerId: Int? = (items?.get(position) as FollowContent).cusId
        ActivityStack.startActivity(
            HomePageActivity::class.java,
            BundleUtils.toMap(
                "cusId" to customerId
            )
        )
        // Finishing after the start means going back skips the fans list.
        activity.finish()
    }
}
