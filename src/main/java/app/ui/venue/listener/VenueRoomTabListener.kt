/*
 * Reloads the field and week data whenever a tab is selected, storing the tab's index first;
 * reselecting or unselecting a tab does nothing.
 */
package app.ui.venue.listener

import com.google.android.material.tabs.TabLayout
import com.welrelor.solriro.ui.venue.VenueRoom2Activity

class VenueRoomTabListener(val activity: VenueRoom2Activity) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Set before the load; selecting the third tab stores 2.
        activity.selectedDayIndex = tab.position
        activity.loadVenueFieldAndWeek()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
