/*
 * Routes a tap on a venue search result to one of three details screens chosen by the item's
 * category, passing the venue id under the key venueId. It then reports the position to the
 * selection listener and closes the pop window.
 */
package app.popup.listener

import android.view.View
import app.navigation.ActivityStack
import app.util.BundleUtils
import com.welrelor.solriro.common.widget.pop.SearchVenuePopWindow
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.welrelor.solriro.ui.venue.VenueDetailsActivity
import me.jingbin.library.ByRecyclerView

class SearchVenueClickListener(private val popWindow: SearchVenuePopWindow) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        // These lookups sit outside any try block, so a null item list or a non-VenueOneContent
        // item throws out of this method before the listener or dismiss runs.
        val venueId = (popWindow.venueAdapter.items?.get(position) as VenueOneContent).id
        val venueCategory = (popWindow.venueAdapter.items?.get(position) as VenueOneContent).category
        // Category 1 opens CultureDetailsActivity, 2 opens VenueDetailsActivity and 3 opens
        // SpotDetailsActivity; any other value opens nothing but still notifies and dismisses.
        when(venueCategory){
            1->{
                try {
                    ActivityStack.startActivity(CultureDetailsActivity::class.java,
                            BundleUtils.toMap(Pair("venueId", venueId)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2->{
                try {
                    ActivityStack.startActivity(VenueDetailsActivity::class.java,
                            BundleUtils.toMap(Pair("venueId", venueId)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3->{
                try {
                    ActivityStack.startActivity(SpotDetailsActivity::class.java,
                            BundleUtils.toMap(Pair("venueId", venueId)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        popWindow.selectListener?.onVenueSelected(position)
        popWindow.dismiss()

    }
}
