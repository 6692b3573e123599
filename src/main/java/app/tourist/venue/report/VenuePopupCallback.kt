package app.tourist.venue.report

import com.welrelor.solriro.common.widget.pop.SearchVenuePopWindow
import com.welrelor.solriro.ui.tourist.fragment.ScenicSpotFragment

/**
 * 【ScenicSpotFragment】场馆搜索结果的选择监听: once a spot of the search popup has been opened, the
 * search box is cleared for the next search.
 */
class VenuePopupCallback(val fragment: ScenicSpotFragment) : SearchVenuePopWindow.OnVenueSelectListener {
    override fun onVenueSelected(index: Int) {
        fragment.binding.input.setText("")
    }
}
