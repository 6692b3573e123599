package app.tourist.venue.report

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.tourist.fragment.MapForVenueFragment

/**
 * Opens the tapped marker's info window, shows that venue's details, and selects its row in the
 * venue list.
 */
class MarkerClickListener(private val fragment: MapForVenueFragment) : AMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        marker.showInfoWindow()
        val venue = marker.`object` as VenueOneContent
        fragment.showVenueInfo(venue)
        val venueList = fragment.venueAdapter.items
        try {
            val venueInfo = marker.`object` as VenueOneContent
            val index = venueList.indexOf(venueInfo)
            // indexOf matches by equals and gives -1 when the venue is not in the list; only then
            // is no row scrolled to or selected.
            if (index >= 0) {
                fragment.binding.list.scrollToPosition(index)
                fragment.venueAdapter.selectedPosition = index
                fragment.venueAdapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning true marks the click as handled by this listener.
        return true
    }
}
