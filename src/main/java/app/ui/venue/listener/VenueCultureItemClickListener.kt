/*
 * Opens CultureDetailsActivity for the tapped venue, passing its id under venueId through
 * ActivityStack.
 */
package app.ui.venue.listener

import android.view.View
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.welrelor.solriro.ui.venue.VenueCultureActivity
import app.navigation.ActivityStack
import me.jingbin.library.ByRecyclerView

class VenueCultureItemClickListener(val activity: VenueCultureActivity) :
    ByRecyclerView.h {
    override fun a(view: View, position: Int) {
        val items = activity.cultureAdapter.items
        // The lookup sits outside the try, so a null list, a bad index or a non-VenueOneContent
        // item throws from the click; only a failing start is printed and swallowed.
        val vid = (items!![position] as VenueOneContent).id

        try {
            ActivityStack.startActivity(
                CultureDetailsActivity::class.java,
                mapOf(
                    Pair("venueId", vid)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
