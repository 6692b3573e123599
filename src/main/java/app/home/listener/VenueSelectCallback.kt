package app.home.listener

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.pop.SearchVenuePopWindow

/**
 * 首页场馆搜索结果的选择监听 (HomeFragment, HomeFragment3): once a venue of the search popup has been
 * opened, the home screen's search box (R.id.etSearch) is cleared for the next search.
 */
class VenueSelectCallback(val fragment: Fragment) : SearchVenuePopWindow.OnVenueSelectListener {
    override fun onVenueSelected(index: Int) {
        fragment.view?.findViewById<EditText>(R.id.etSearch)?.setText("")
    }
}
