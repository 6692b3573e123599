/*
 * Returns the tapped venue to the calling screen. It reads the venue from venueAdapter's b_3, puts
 * it in the result intent under venueOneObject with result code 100, and finishes the activity.
 */
package app.strategy.listener

import android.content.Intent
import android.view.View
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.strategy.StrategySelectActivity
import me.jingbin.library.ByRecyclerView

class StrategySelectClickListener(activity: StrategySelectActivity) :
    ByRecyclerView.h {
    val activity = activity
    override fun a(view: View, position: Int) {
        // The cast is nullable, so a null entry is sent as a null extra.
        val data: VenueOneContent? =
            activity.venueAdapter.b_3?.get(position) as VenueOneContent?
        val intent = Intent()
        intent.putExtra("venueOneObject", data)
        activity.setResult(100, intent)
        activity.finish()
    }

}
