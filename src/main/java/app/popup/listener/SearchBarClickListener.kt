/*
 * Opens the bar details screen for the tapped search result, passing its id under the key barID,
 * after telling the selection listener which position was tapped.
 */
package app.popup.listener

import android.view.View
import app.navigation.ActivityStack
import app.util.BundleUtils
import com.welrelor.solriro.common.widget.pop.SearchBarPopWindow
import com.welrelor.solriro.model.bean.BarDetailsBean
import com.welrelor.solriro.ui.main.bar.BarDetailsActivity
import me.jingbin.library.ByRecyclerView

class SearchBarClickListener(private val popWindow: SearchBarPopWindow) : ByRecyclerView.h {
    override fun a(view: View?, position: Int) {
        try {
            val barID = (popWindow.searchBarAdapter.items?.get(position) as BarDetailsBean).id
            popWindow.selectListener?.onSearchItemSelected(position)
            // The inner try only logs a failed launch; dismiss sits outside both try blocks, so
            // the pop window closes even when the item lookup fails.
            try {
                ActivityStack.startActivity(BarDetailsActivity::class.java,
                        BundleUtils.toMap(Pair("barID", barID)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        popWindow.dismiss()
    }
}
