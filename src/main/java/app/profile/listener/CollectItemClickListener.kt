/*
 * Opens the detail screen for a tapped row in the collect list. The row's buzId is read from the
 * activity's adapter, and the activity's current category picks both the target screen and the
 * extra key the id travels under.
 */
package app.profile.listener

import android.view.View
import app.ui.list.adapter.VenueCollectAdapter
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.VenueCollectContent
import com.welrelor.solriro.ui.main.profile.MyCollectActivity
import com.welrelor.solriro.ui.shop.GoodsDetailsActivity
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.welrelor.solriro.ui.venue.VenueDetailsActivity
import app.util.BundleUtils

class CollectItemClickListener(private val activity: MyCollectActivity) :
    VenueCollectAdapter.OnItemClickListener {

    override fun onItemClick(view: View?, position: Int) {
        // The item at position is cast to VenueCollectContent, so the adapter must hold that type
        // and position must lie within its items.
        val buzId = (activity.collectAdapter.items[position] as VenueCollectContent).buzId
        // Category: 1 culture, 2 venue, 3 scenic spot, 4 goods
        when (activity.category) {
            1 -> {
                // Categories 1 to 3 all send the id as "venueId"; an exception while starting the
                // screen is printed and swallowed, so the user stays on the list.
                try {
                    ActivityStack.startActivity(
                        CultureDetailsActivity::class.java,
                        BundleUtils.toMap("venueId" to buzId)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                try {
                    ActivityStack.startActivity(
                        VenueDetailsActivity::class.java,
                        BundleUtils.toMap("venueId" to buzId)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                try {
                    ActivityStack.startActivity(
                        SpotDetailsActivity::class.java,
                        BundleUtils.toMap("venueId" to buzId)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                // Goods send the id as "goodsId" and have no try block, so an exception here
                // reaches the caller.
                ActivityStack.startActivity(
                    GoodsDetailsActivity::class.java,
                    BundleUtils.toMap("goodsId" to buzId)
                )
            }
        }
    }
}
