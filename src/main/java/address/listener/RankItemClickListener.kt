/*
 * Opens a details screen for the rank entry at the given position. a reads the entry's id from
 * RankListActivity's rankAdapter data and picks the target by the activity's currentTab.
 */
package address.listener

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.ui.common.ui.RankListActivity
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.welrelor.solriro.ui.venue.VenueDetailsActivity
import app.util.BundleUtils
import me.jingbin.library.ByRecyclerView

class RankItemClickListener(val activity: RankListActivity) : ByRecyclerView.h {

    override fun a(view: View, position: Int) {
        val list = activity.rankAdapter.data
        val id = list[position].id
        // Tab 0 opens VenueDetailsActivity, 1 opens CultureDetailsActivity and 2 opens
        // SpotDetailsActivity, all with the id under the venueId key. Any other currentTab starts
        // nothing. A failed start is printed and ignored.
        when (activity.currentTab) {
            0 -> {
                try {
                    ActivityStack.startActivity(VenueDetailsActivity::class.java, BundleUtils.toMap("venueId" to id))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                try {
                    ActivityStack.startActivity(CultureDetailsActivity::class.java, BundleUtils.toMap("venueId" to id))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                try {
                    ActivityStack.startActivity(SpotDetailsActivity::class.java, BundleUtils.toMap("venueId" to id))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
