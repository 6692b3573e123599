/*
 * Opens VenueDetailsActivity for the row at the given position, passing that VenueOneContent's id
 * under the key venueId.
 */
package app.ui.venue.listener

import android.view.View
import app.util.BundleUtils
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.venue.VenueDetailsActivity
import com.welrelor.solriro.ui.venue.VenueSportsActivity
import me.jingbin.library.ByRecyclerView

class VenueSportsItemClickListener(
    private val activity: VenueSportsActivity
) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        val items = activity.adapter.items
        val id = (items?.get(position) as VenueOneContent).id
        // Only the launch is inside try. An exception from starting the activity is printed, and
        // the click does nothing more.
        try {
            ActivityStack.startActivity(
                VenueDetailsActivity::class.java,
                BundleUtils.toMap("venueId" to id)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
